package com.tornemex.ie.ui.customviews.autoCompleteView

import com.tornemex.ie.network.models.search.Area

/**
 * Row of the city/county list: either a location or the title of a group.
 * @property area for the suggested city/county
 * @property title of child grouping for city/county
 * @property viewType that selects the row layout
 */
data class CityCountyLocationObject(
    val area: Area?,
    val title: String?,
    val viewType: Int
)
