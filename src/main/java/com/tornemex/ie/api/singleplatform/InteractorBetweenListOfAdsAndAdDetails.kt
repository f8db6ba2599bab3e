package com.tornemex.ie.api.singleplatform

/**
 * Lets an ad list and its details screen share one ad's saved state. After returning, the list can
 * ask whether that state changed and at which position the ad sits.
 */
interface InteractorBetweenListOfAdsAndAdDetails {

    /**
     * [adSavedStateIsTracking] checks whether the saved state of an ad is being tracked
     *
     * @return `true` if there is some ad saved state tracking going on
     */
    fun adSavedStateIsTracking() : Boolean

    /**
     * [trackAdSavedState] begins tracking saved state of ad in
     * list in which case both `.stopTrackingAdSavedState()` and `.stateWasChanged()` methods should be used
     *
     * @param [adPositionInTheList] position of ad in the list
     * @param [isAdSaved] whether the ad was saved when tracking began
     */
    fun trackAdSavedState(adPositionInTheList : Int, isAdSaved : Boolean)

    /**
     * [onAdSaved] is called if ad is added in saved state when comparing with [trackAdSavedState] method
     */
    fun onAdSaved()

    /**
     * [onAdUnsaved] is called if ad is removed from saved state when comparing with [trackAdSavedState] method
     */
    fun onAdUnsaved()


    /**
     * [stopTrackingAdSavedState] stops tracking ad saved state and also clears the tracked ad
     * position. NOTE : [adSavedStateIsTracking] returns `false` after this method
     */
    fun stopTrackingAdSavedState()


    /**
     * [stateWasChanged] wrapper method to check does ad saved state was actually changed
     *
     * @return `true` if ad saved state was changed for this ad from its initial [trackAdSavedState] state
     */
    fun stateWasChanged() : Boolean

    /**
     * @return position of the tracked ad in the list, or -1 if none is tracked
     */
    fun getChangedAdPositionInTheList() : Int
}
