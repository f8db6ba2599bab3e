package com.tornemex.ie.ui.favourites.searches.interfaces

/**
 * Declares no members, so implementations add their own behaviour.
 */
internal interface SPSavedSearchesInteractor
