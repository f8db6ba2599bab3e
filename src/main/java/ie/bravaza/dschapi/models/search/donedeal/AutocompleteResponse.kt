/*
 * Nullable search term and suggestion list, with a Moshi adapter generated for JSON.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutocompleteResponse(
        val searchTerm: String?,
        val suggestions: List<AutocompleteSuggestion>?
)
