/*
 * Tag view for a search ad: a housing-heroes badge, the ad's own label, or nothing.
 */
package com.tornemex.ie.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd

class LabelTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    fun bindAd(ad: DaftSearchAd, page: String) {
        // Branch order decides: a housing-heroes ad gets that badge even if it also has a label.
        when {
            ad.propertyType == context.getString(R.string.housing_heroes) -> {
                background = ContextCompat.getDrawable(context, R.drawable.housing_heros_label_background)
                setTextColor(ContextCompat.getColor(context, R.color.housing_heros_tag_colour))
                text =
                    if (page == "AD_CARD") context.getString(R.string.housing_heroes) else context.getString(
                        R.string.housing_heroes_reserved
                    )
                isVisible = true
            }

            // Any non-empty label is shown with the sale-agreed styling.
            ad.label.isNotEmpty() -> {
                background = ContextCompat.getDrawable(context, R.drawable.sale_agreed_background)
                setTextColor(ContextCompat.getColor(context, R.color.dark_grey_border))
                text = ad.label
                isVisible = true
            }

            else -> isVisible = false
        }
    }
}
