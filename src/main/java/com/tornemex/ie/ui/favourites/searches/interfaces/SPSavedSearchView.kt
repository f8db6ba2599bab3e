package com.tornemex.ie.ui.favourites.searches.interfaces

/**
 * No members are declared, so implementers owe nothing.
 */
internal interface SPSavedSearchView {}
