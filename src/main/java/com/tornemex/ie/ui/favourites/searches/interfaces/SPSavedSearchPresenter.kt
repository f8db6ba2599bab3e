package com.tornemex.ie.ui.favourites.searches.interfaces

/**
 * Empty interface with no methods to implement.
 */
internal interface SPSavedSearchPresenter {}
