package com.tornemex.ie.ui.customviews.autoCompleteView.interfaces

import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion

/**
 * Told when the user taps a selected location's chip to remove it.
 */
interface SuggestedLocationUpdateListener {
    fun removeSuggestion(suggestion: AutoCompleteLocationSuggestion)
}
