package com.tornemex.ie.ui.search.details.gallery

import com.tornemex.ie.ui.search.details.gallery.interfaces.SPGalleryActivityPresenter
import com.tornemex.ie.ui.search.details.gallery.interfaces.SPGalleryActivityView
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager

/** The gallery shows the images of the ad held by the shared details manager. */
class SPGalleryActivityPresenterImpl(
    val view: SPGalleryActivityView,
    val detailsManager: PropertyDetailsManager,
) : SPGalleryActivityPresenter
