/*
 * Supplies one zoomable PhotoView page per image URL, loaded with Picasso, and removes each page
 * when the ViewPager destroys it. Each page watches its zoom matrix: above scale 1 it hides the
 * viewer's ad_unit_container, and at scale 1 or below it shows it again. The viewer is reached
 * through the zoom state callback's pager and that pager's paging callback.
 */
package ie.lanveza.photogallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.tornemex.ie.R
import com.github.chrisbanes.photoview.OnMatrixChangedListener
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso

public class PhotoPagerAdapter(
    val context: Context,
    val images: ArrayList<String>,
    val zoomStateCallback: PhotoPager.ZoomStateCallback?): PagerAdapter() {
    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The page view itself is the key object returned by instantiateItem, so comparing them
        // directly matches each page.
        return view == any
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The root of pager_item_layout must be a PhotoView, or this cast throws.
        val imageView = LayoutInflater.from(context).inflate(R.layout.pager_item_layout, container, false) as PhotoView
        imageView.setOnMatrixChangeListener(object: OnMatrixChangedListener {
            override fun onMatrixChanged() {
                if (imageView.scale > 1f) {
                    zoomStateCallback?.pager?.pagingCallback?.let {
                        val adContainer = (it as DistilledPhotoViewer).findViewById<FrameLayout>(R.id.ad_unit_container)
                        // If the viewer has no ad container, findViewById returns null and
                        // visibility is left unchanged.
                        if (adContainer != null)
                            adContainer.visibility = View.INVISIBLE
                    }
                } else {
                    zoomStateCallback?.pager?.pagingCallback?.let {
                        val adContainer = (it as DistilledPhotoViewer).findViewById<FrameLayout>(R.id.ad_unit_container)
                        if (adContainer != null)
                            adContainer.visibility = View.VISIBLE
                    }
                }
            }
        })
        Picasso.get().load(images[position]).into(imageView)
        container.addView(imageView)
        return imageView
    }
}
