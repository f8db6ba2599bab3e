/*
 * Keeps in-memory state for one tracked ad: trackAdSavedState stores its list position and
 * starting saved flag, the two save callbacks compare against that flag, and
 * stopTrackingAdSavedState resets everything except that flag.
 */
package com.tornemex.ie.api.singleplatform

class InteractorBetweenListOfAdsAndAdDetailsImpl : InteractorBetweenListOfAdsAndAdDetails {

    private var trackAdSavedState = false
    private var isAdWasSavedInitially = false
    private var adSavedStateChanged = false
    private var adTrackingPosition = -1

    override fun adSavedStateIsTracking() = trackAdSavedState

    override fun trackAdSavedState(adPositionInTheList: Int, isAdSaved: Boolean) {
        trackAdSavedState = true
        adTrackingPosition = adPositionInTheList
        isAdWasSavedInitially = isAdSaved
    }

    override fun onAdSaved() {
        // Example: an ad that started unsaved and is now saved gives true, while one that started
        // saved and is saved again gives false.
        adSavedStateChanged = !isAdWasSavedInitially
    }

    override fun onAdUnsaved() {
        adSavedStateChanged = isAdWasSavedInitially
    }

    override fun stopTrackingAdSavedState() {
        adTrackingPosition = -1
        trackAdSavedState = false
        adSavedStateChanged = false
    }

    override fun stateWasChanged() = adSavedStateChanged
    override fun getChangedAdPositionInTheList() = adTrackingPosition
}
