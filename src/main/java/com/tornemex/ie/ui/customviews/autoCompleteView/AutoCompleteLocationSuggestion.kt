package com.tornemex.ie.ui.customviews.autoCompleteView

import com.tornemex.ie.network.models.search.Area
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to these defaults for keys missing from the JSON. Equal
 * fields make equal suggestions, which SearchManager's contains and remove rely on.
 */
@JsonClass(generateAdapter = true)
data class AutoCompleteLocationSuggestion(
    var parentLocationId : Int = -1,
    val position: Int? = null,
    var location : Area? = null,
    val locationName: String = ""
)
