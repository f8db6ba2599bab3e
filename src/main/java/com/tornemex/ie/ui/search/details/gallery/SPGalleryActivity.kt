package com.tornemex.ie.ui.search.details.gallery

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.search.details.gallery.interfaces.SPGalleryActivityPresenter
import com.tornemex.ie.ui.search.details.gallery.interfaces.SPGalleryActivityView
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import dagger.android.support.DaggerAppCompatActivity
import ie.lanveza.photogallery.DistilledPhotoViewer
import ie.lanveza.photogallery.PhotoViewCallback
import javax.inject.Inject

/**
 * Full-screen photo gallery of the ad on the details screen: a thumbnail grid that opens a pager.
 * The toolbar shows "n of total" for the photo in view.
 */
class SPGalleryActivity : DaggerAppCompatActivity(), SPGalleryActivityView, PhotoViewCallback {

    @Inject lateinit var detailsManager: PropertyDetailsManager
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    lateinit var presenter: SPGalleryActivityPresenter
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sp_gallery)
        presenter = SPGalleryActivityPresenterImpl(this, detailsManager)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        val images = detailsManager.images
        setPhotoCount(images.size)
        findViewById<DistilledPhotoViewer>(R.id.photo_viewer).apply {
            setImages(images)
            setPhotoViewCallback(this@SPGalleryActivity)
            setUpView(maxOf(detailsManager.currentPhotoPosition - 1, 0))
        }
    }

    /** Shown while the thumbnail grid is up: the position last viewed out of all photos. */
    fun setPhotoCount(count: Int) {
        setPhotoPosition(maxOf(detailsManager.currentPhotoPosition, 1).coerceAtMost(count), count)
    }

    fun setPhotoPosition(position: Int, count: Int) {
        supportActionBar?.title = getString(R.string.gallery_image_counter, position, count)
    }

    /** The pager reports every third photo change; each report is one gallery-browsing event. */
    fun onPhotoChangeThresholdReached() {
        (analyticsInteractor as AnalyticsInteractorImpl).trackEvent("pdp_gallery_swipe")
    }
}
