/*
 * Builds one row view for a SubUnit by inflating new_ad_unit_row_layout into itself and filling it
 * entirely in init. The row has an optional Glide thumbnail and a price label whose optional
 * "from" prefix stays plain while the price is bold. It also has a details line of bedrooms,
 * bathrooms or bathroom type, and property type, joined by a middle dot according to category,
 * plus an optional BER icon. The view has no update method, so each sub unit needs a new view.
 */
package com.tornemex.ie.ui.adapters.searchresults

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.Ber
import com.tornemex.ie.network.models.ad.daft.SubUnit
import com.tornemex.ie.util.BerUtils
import com.tornemex.ie.util.buildGlideUrl
import ie.bravaza.kotlinextensions.setVisible
import org.apache.commons.lang3.StringUtils

class SubUnitView(context: Context, val subUnit: SubUnit, showImage: Boolean, showBer: Boolean, showFrom: Boolean = true) :
    ConstraintLayout(context, null, 0) {

    init {
        inflate(context, R.layout.new_ad_unit_row_layout, this)
        val subImage = findViewById<ImageView>(R.id.sub_unit_thumbnail)
        subImage.apply {
            setVisible(showImage)
            if (showImage) {
                // With no media or image list, no load starts and the ImageView keeps the layout's
                // own content.
                subUnit.media?.images?.let { images ->
                    val imageUrl = images.getOrNull(0)?.size300x200.orEmpty()
                    // The placeholder drawable covers the loading, error and null-model cases.
                    Glide.with(context).load(buildGlideUrl(imageUrl)).centerCrop().apply {
                        placeholder(R.drawable.sub_unit_image_placeholder)
                        error(R.drawable.sub_unit_image_placeholder)
                        fallback(R.drawable.sub_unit_image_placeholder)
                    }.into(this)
                }
            }
        }

        findViewById<TextView>(R.id.sub_unit_price_label).apply {
            val fromText = when {
                showFrom -> context.getString(R.string.from) + " "
                else -> ""
            }
            val fullTest  = fromText + subUnit.price

            val word = SpannableStringBuilder(fullTest)
            // The bold span starts after the prefix. For example, a 5-character prefix before
            // "€900" bolds indices 5 to 9, and with showFrom false the whole text is bold.
            word.setSpan(StyleSpan(Typeface.BOLD), fromText.length, fullTest.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setText(word, TextView.BufferType.SPANNABLE)
        }

        // The API check uses the flags overload of fromHtml on Android N and later and the older
        // single-argument form below that. The resulting Spanned is joined into plain strings.
        val numeralOneHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml("·", Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml("·")
        findViewById<TextView>(R.id.sub_unit_property_type).apply {
            // The category is compared with localized string resources, so a match depends on
            // those strings equalling the category values. For example, "2 Bed", "1 Bath" and
            // "Apartment" give "2 Bed · 1 Bath · Apartment".
            text = when (subUnit.category) {
                context.getString(R.string.category_rent_text), context.getString(R.string.category_new_homes_text) ->
                    buildBedroomsText(numeralOneHtml) +
                        "${subUnit.numBathrooms?.let { it + " " + numeralOneHtml + " " } ?: ""}" +
                        subUnit.propertyType
                // Shared units show the bathroom type right after the bedroom text and omit the
                // property type.
                context.getString(R.string.category_share_text) -> buildBedroomsText(numeralOneHtml) + "${subUnit.bathroomType ?: ""}"
                else -> buildBedroomsText(numeralOneHtml) + subUnit.propertyType
            }
        }

        val berIcon = findViewById<ImageView>(R.id.sub_unit_ber_cert_icon)

        // The icon is visible only when BER display is requested and the unit has a BER value.
        berIcon.setVisible(showBer && subUnit.ber != null)
        if (showBer) {
            subUnit.ber?.let { ber: Ber ->
                val drawableResId: Int
                val rating = ber.rating
                // isBlank also treats a null rating as blank, which maps it to -1.
                val ratingAsIndex = if (!StringUtils.isBlank(rating)) {
                    BerUtils.parseBerCode(rating)
                } else {
                    -1
                }

                // Only indices 0 to 122 are looked up in largeValues. Anything else gives -1,
                // leaving the icon's layout image unchanged.
                drawableResId = if (ratingAsIndex in 0..122) {
                    BerUtils.largeValues[ratingAsIndex]
                } else {
                    -1
                }

                if (drawableResId != -1) {
                    berIcon.setImageResource(drawableResId)
                }
            }
        }
    }

    /**
     * Returns an empty string when numBedrooms is null, otherwise the value followed by a spaced
     * separator.
     */
    fun buildBedroomsText(numeralOneHtml: Spanned) =
        subUnit.numBedrooms?.let { it + " " + numeralOneHtml + " " } ?: ""

}
