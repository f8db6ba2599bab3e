package com.tornemex.ie.ui.search.details.main

import com.tornemex.ie.core.advertising.data.DaftPublisherAdView
import androidx.fragment.app.FragmentActivity

class PropertyDetailsFragmentPresenterImpl(
    context: FragmentActivity,
    val fragment: PropertyDetailsFragment?
) {
    var items: ArrayList<Any>? = null
    /** MPU banners built for the details list, handed to its adapter and then emptied. */
    var mpuAdViews: ArrayList<DaftPublisherAdView>? = null
    /**
     * Passes itself in, so the interactor and this presenter reference each other.
     */
    val interactor: PropertyDetailsFragmentInteractorImpl = PropertyDetailsFragmentInteractorImpl(context, this)
}
