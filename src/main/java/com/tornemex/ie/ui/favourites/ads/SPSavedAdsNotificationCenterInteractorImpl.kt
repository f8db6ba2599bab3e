/*
 * Implements the saved-ads notification interactor by exposing an SPRepository that the presenter
 * reads through this class's public property.
 */
package com.tornemex.ie.ui.favourites.ads

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.ui.favourites.ads.interfaces.SpSavedAdsNotificationCenterInteractor

class SPSavedAdsNotificationCenterInteractorImpl constructor(
        val spRepository: SPRepository
) : SpSavedAdsNotificationCenterInteractor
