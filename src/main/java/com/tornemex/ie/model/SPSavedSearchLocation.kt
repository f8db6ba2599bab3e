/*
 * Holds the location part of a saved search as a mutable Moshi-serializable object. Any field the
 * JSON leaves out keeps its default here (false, null or an empty list), because the adapter only
 * overwrites fields it reads.
 */
package com.tornemex.ie.model

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.util.LocationCoords
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SPSavedSearchLocation {
    var isNeary: Boolean = false
    var areasTitles: MutableList<String>? = null
    var customLocation: SPCreateCustomLocationModel? = null
    var areas: List<Area> = emptyList()
    var selectedLocations: MutableList<AutoCompleteLocationSuggestion> = mutableListOf()
    var mapSearchCoords: LocationCoords? = null
}
