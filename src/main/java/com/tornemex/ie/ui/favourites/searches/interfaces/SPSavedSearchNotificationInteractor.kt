package com.tornemex.ie.ui.favourites.searches.interfaces

/**
 * Has no members, so any class can implement it freely.
 */
internal interface SPSavedSearchNotificationInteractor {}
