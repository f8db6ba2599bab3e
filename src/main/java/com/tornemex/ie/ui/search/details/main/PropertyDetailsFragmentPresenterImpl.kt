package com.tornemex.ie.ui.search.details.main

import androidx.fragment.app.FragmentActivity

class PropertyDetailsFragmentPresenterImpl(
    context: FragmentActivity,
    val fragment: PropertyDetailsFragment?
) {
    var items: ArrayList<Any>? = null
    /**
     * Passes itself in, so the interactor and this presenter reference each other.
     */
    val interactor: PropertyDetailsFragmentInteractorImpl = PropertyDetailsFragmentInteractorImpl(context, this)
}
