/*
 * Wraps the list of saved search listings; Moshi codegen supplies its JSON adapter.
 */
package ie.bravaza.dschapi.models.myaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedSearchResponse(
    val savedSearches: List<SavedSearchListing>
)
