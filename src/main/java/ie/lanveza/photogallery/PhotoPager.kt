/*
 * A ViewPager whose swiping can be switched off and whose page changes update the gallery's photo
 * position. DistilledPhotoViewer registers its listener and sets itself as paging callback; the
 * listener reaches the activity through that viewer's photo view callback and stores the one-based
 * position in the details manager. isEnabled and setEnabled read and write the paging flag instead
 * of the view's own enabled state.
 */
package ie.lanveza.photogallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivity
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivityPresenterImpl

public class PhotoPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {

    val onPhotoChangedListener = object : ViewPager.OnPageChangeListener  {
        override fun onPageSelected(position: Int) {
            pagingCallback?.let {
                val numberOfPhotos = adapter?.count
                // Pages are zero-based and the shown position one-based, so selecting page 0 shows
                // photo 1 of the count.
                val photoPosition = position + 1
                (it as DistilledPhotoViewer).callback?.let { photoViewCallback ->
                    val activity = photoViewCallback as SPGalleryActivity
                    val presenter = activity.presenter as SPGalleryActivityPresenterImpl
                    val detailsManager = presenter.detailsManager
                    detailsManager.currentPhotoPosition = photoPosition
                    val galleryView = presenter.view as SPGalleryActivity
                    galleryView.setPhotoPosition(photoPosition, numberOfPhotos!!)
                    // Every third photo change is reported to the gallery view and the count restarts
                    if (++detailsManager.photoChangeCount >= 3) {
                        detailsManager.photoChangeCount = 0
                        galleryView.onPhotoChangeThresholdReached()
                    }
                    activity.setPhotoPosition(photoPosition, numberOfPhotos)
                }
            }
            // Selecting a page always makes the pager visible, even when no paging callback is
            // set.
            this@PhotoPager.visibility = View.VISIBLE
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    public override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean  {
        // With paging disabled the short-circuit skips the super call, so touches are never
        // intercepted for swiping.
        return try {
            this.pagingEnabled && super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            false
        } catch (ex: ArrayIndexOutOfBoundsException) {
            false
        }

    }

    public override fun isEnabled(): Boolean {
        return this.pagingEnabled
    }

    public override fun setEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }

    fun setPagerEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }

    fun getPagerEnabled(): Boolean {
        return this.pagingEnabled
    }

    private var pagingEnabled = true

    internal var pagingCallback: PhotoPagerCallback? = null

    fun setPagingCallback(callback: PhotoPagerCallback) {
        this.pagingCallback = callback
    }

    /**
     * Only carries the pager reference, so the adapter's zoom listener can reach the pager's
     * paging callback.
     */
    class ZoomStateCallback(val pager: PhotoPager)

    val zoomStateCallback = ZoomStateCallback(this)
}
