/*
 * Builds a vertical list of amenity images. The constructor puts a title header first, and callers
 * then add amenities. Large images go straight into this view. Small images go into a row that the
 * caller supplies.
 */
package com.tornemex.ie.ui.search.details.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.media.Amenity
import com.tornemex.ie.util.dpToPx
import com.tornemex.ie.util.loadUrl

class AmenitiesView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.amenities_title_layout, this, false)
        // The title is inflated without attaching it and then added by hand. Because it is added
        // in init, it always stays above every amenity image added later.
        addView(view)
        orientation = LinearLayout.VERTICAL

    }

    var amenityCount = 0

    /**
     * Adds a full-width image 199dp high with an 8dp gap below it. It is cropped to fill and
     * tagged so that large amenity images can be found by tag.
     */
    fun addLargeAmenity(amenity: Amenity) {
        val view = ImageView(context)

        val height =
            199f.dpToPx(context).toInt()
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        params.bottomMargin =
            8f.dpToPx(context).toInt()


        view.layoutParams = params
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.tag = "LARGE_AMENITY_TAG"
        Glide.with(context).loadUrl(amenity.size1200x1200, view)
        addView(view, params)
    }

    /**
     * Gives the image zero width and weight 1, so the images in one row share its width equally.
     * marginStart is taken as pixels, not dp.
     */
    fun addSmallAmenity(marginStart: Int, amenity: Amenity, ll: LinearLayout) {
        val view = ImageView(context)

        val height =
            96f.dpToPx(context).toInt()
        val params = LayoutParams(0, height)


        params.marginStart = marginStart
        params.weight = 1f


        view.layoutParams = params
        view.scaleType = ImageView.ScaleType.CENTER_CROP

        Glide.with(context).loadUrl(amenity.size600x600, view)

        ll.addView(view, params)
    }
}
