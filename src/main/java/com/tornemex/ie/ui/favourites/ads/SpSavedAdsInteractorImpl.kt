/*
 * Holds the SPRepository that the presenter reaches by casting the interactor to this class.
 */
package com.tornemex.ie.ui.favourites.ads

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.ui.favourites.ads.interfaces.SpSavedAdsInteractor

class SpSavedAdsInteractorImpl(spRepository: SPRepository) : SpSavedAdsInteractor {
    val repository: SPRepository = spRepository
}
