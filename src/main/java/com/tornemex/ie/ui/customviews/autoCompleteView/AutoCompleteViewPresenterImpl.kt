package com.tornemex.ie.ui.customviews.autoCompleteView

/**
 * Declares nothing beyond holding the view it was given.
 */
class AutoCompleteViewPresenterImpl(private val view: AutocompleteLocationView)
