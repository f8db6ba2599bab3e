package com.tornemex.ie.ui.favourites.searches.interfaces

/**
 * No members. The view model casts it to SavedSearchesMasterInteractorImpl to count local
 * searches.
 */
interface SavedSearchesMasterInteractor
