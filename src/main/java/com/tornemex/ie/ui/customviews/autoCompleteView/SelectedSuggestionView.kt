/*
 * Shows one chosen location as a tappable chip and reports taps to its
 * SuggestedLocationUpdateListener, which AutocompleteLocationView implements by dropping the chip
 * and its location.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.tornemex.ie.R
import com.tornemex.ie.ui.customviews.autoCompleteView.interfaces.SuggestedLocationUpdateListener

/**
 * Display component that contains the clicked suggestion that is added to the selected item list
 *
 */
class SelectedSuggestionView @JvmOverloads constructor(
    context: Context,
    private val listener: SuggestedLocationUpdateListener?
) : LinearLayout(context, null, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var autoCompleteSuggestion: AutoCompleteLocationSuggestion? = null
        private set

    init {
        // inflate with a root returns that root, which is why the cast to this class holds.
        inflate(context, R.layout.tag_layout, this) as SelectedSuggestionView
        setOnClickListener {
            // A tap before setAutoCompleteSuggestion has run throws on the !!; with a null
            // listener, taps do nothing.
            listener?.removeSuggestion(autoCompleteSuggestion!!)
        }
    }

    private fun setAutoCompleteSuggestionText(suggestionText: String?) {
        if (autoCompleteSuggestion == null) {
            autoCompleteSuggestion = AutoCompleteLocationSuggestion(-1, -1, null, suggestionText.orEmpty())
        }
        findViewById<TextView>(R.id.tag_text).text = suggestionText
    }

    fun setAutoCompleteSuggestion(suggestion: AutoCompleteLocationSuggestion) {
        autoCompleteSuggestion = suggestion
        autoCompleteSuggestion?.let {
            // The chip text is the location's displayName when a location is present, otherwise
            // the suggestion's locationName.
            suggestion.location?.let {
                setAutoCompleteSuggestionText(suggestion.location!!.displayName)
            } ?: setAutoCompleteSuggestionText(suggestion.locationName)

        }
    }
}
