/*
 * A relative layout that shows image URLs first as a three-column grid and, after a tap, as a
 * swipeable full-size pager opened at that photo. URLs added with setImages land in one list, and
 * setUpView builds both the grid and pager adapters over that same list. The viewer passes itself
 * to the pager as its paging callback, and the photo view callback is cast to SPGalleryActivity to
 * update the photo count.
 */
package ie.lanveza.photogallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivity
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivityPresenterImpl

public class DistilledPhotoViewer(context: Context, attrs: AttributeSet?):
    RelativeLayout(context, attrs, 0),
    PhotoPagerCallback {

    internal var callback: PhotoViewCallback? = null

    /**
     * Shared by the grid and pager adapters; setImages only appends, so repeated calls accumulate
     * URLs.
     */
    private val photos = ArrayList<String>()

    private val photo_gallery_recycler_view: RecyclerView get() = findViewById(R.id.photo_gallery_recycler_view)
    private val pager: PhotoPager get() = findViewById(R.id.pager)

    fun setUpView(position: Int) {
        setUpPager(position)

        // Tapping grid cell i switches to the pager at page i without animation and hides the
        // grid.
        photo_gallery_recycler_view.adapter = PhotoGridAdapt(context, photos) {
            index ->
            callback?.let {
                ((it as SPGalleryActivity).presenter as SPGalleryActivityPresenterImpl).let {
                    presenter ->
                    val photoCount = presenter.detailsManager.images.size
                    (presenter.view as SPGalleryActivity).setPhotoCount(photoCount)
                }
            }

            pager.setCurrentItem(index, false)
            pager.visibility = View.VISIBLE
            photo_gallery_recycler_view.visibility = View.GONE
            
        }
        photo_gallery_recycler_view.layoutManager = GridLayoutManager(context, 3)
        photo_gallery_recycler_view.addItemDecoration(GridItemOffsetDecorator(context))
    }

    fun setPhotoViewCallback(callback: PhotoViewCallback) {
        this.callback = callback
    }

    fun setImages(imageUrls: List<String>) {
        photos.addAll(imageUrls)
    }

    private fun setUpPager(position: Int) {
        pager.adapter = PhotoPagerAdapter(
            pager.context,
            photos,
            pager.zoomStateCallback
        )
        pager.addOnPageChangeListener(pager.onPhotoChangedListener)
        pager.setPagingCallback(this@DistilledPhotoViewer)
        pager.setCurrentItem(position)

    }

    // Inflating here lets the view lookups resolve by the time setUpView runs.
    init {
        View.inflate(context, R.layout.photo_view_layout, this)
    }
   
}
