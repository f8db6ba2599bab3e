/*
 * Supplies one ViewPager page per image string in the list. instantiateItem inflates the page
 * layout, loads the image through the injected Glide RequestManager with a centre crop and a
 * cross-fade, attaches a click listener that carries the page index, and adds the page to the
 * pager. destroyItem removes the page again. The page view itself serves as the key object, so
 * isViewFromObject just compares the two.
 */
package com.tornemex.ie.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.ui.clicks.ClickActionListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.util.buildGlideUrl

class SPPropertyDetailsViewpagerAdapter(
    val context: Context,
    val images: java.util.ArrayList<String>,
    private val requestManager: RequestManager
) :
    PagerAdapter() {

    var clickListener: SPPropertyDetailsActivity.ViewPagerItemClickListener1? = null

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * The string is first turned into a Glide model by buildGlideUrl, so any header or URL shaping
     * happens there rather than here.
     */
    private fun loadImage(image: String, imageView: ImageView) {

        val imageUrl = buildGlideUrl(image)

        val options = DrawableTransitionOptions().crossFade()

        requestManager.load(imageUrl).centerCrop().transition(options).into(imageView)
    }

    /**
     * The pager only shows views the adapter adds itself, so the view is added here and also
     * returned as the key that destroyItem receives.
     */
    override fun instantiateItem(pager: ViewGroup, i: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.property_details_pager_layout, pager, false)
        val imageView = view.findViewById<ImageView>(R.id.property_image)
        loadImage(images[i], imageView)
        // Captures the page index, so the gallery opens at the tapped image.
        imageView.setOnClickListener(ClickActionListener(i, 0, this))

        pager.addView(view)
        return view
    }

    /**
     * obj is the view returned by instantiateItem, which is why the cast to View holds.
     */
    override fun destroyItem(pager: ViewGroup, i: Int, obj: Any) {
        pager.removeView(obj as View)
    }
}
