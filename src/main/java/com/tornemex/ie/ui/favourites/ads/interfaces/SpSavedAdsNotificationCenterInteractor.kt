/*
 * Declares an interface for saved-ads notification-centre interaction that has no members yet.
 */
package com.tornemex.ie.ui.favourites.ads.interfaces

interface SpSavedAdsNotificationCenterInteractor
