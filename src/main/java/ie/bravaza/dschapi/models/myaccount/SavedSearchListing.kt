/*
 * Describes a saved search: its id and text fields, its notification channels and frequency, and
 * the search parameters body it holds.
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.search.parameters.SearchParametersBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Channels default to an empty list and notificationFrequency to "NONE" when the constructor call
 * leaves them out.
 */
@JsonClass(generateAdapter = true)
class SavedSearchListing(
    @Json(name = "channels")
    var notificationChannels: List<String>? = emptyList(),
    val id: Int?,
    val title: String?,
    val details: String?,
    val filters: String?,
    val numberOfFilters: String?,
    var notificationFrequency: String = "NONE",
    val fromLegacy: Boolean?,
    val request: SearchParametersBody?
)
