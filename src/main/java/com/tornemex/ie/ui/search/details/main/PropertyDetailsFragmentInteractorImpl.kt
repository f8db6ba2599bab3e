/*
 * Holds the fragment activity and an optional presenter, both given at construction.
 */
package com.tornemex.ie.ui.search.details.main

import androidx.fragment.app.FragmentActivity

class PropertyDetailsFragmentInteractorImpl(
    val context: FragmentActivity,
    val presenter: PropertyDetailsFragmentPresenterImpl?
)
