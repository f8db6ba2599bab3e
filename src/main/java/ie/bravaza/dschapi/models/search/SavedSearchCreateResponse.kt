/*
 * Server reply after creating a saved search, carrying the new search ID.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedSearchCreateResponse(
    val status: Int,
    val message: String,
    val savedSearchID: Int
)
