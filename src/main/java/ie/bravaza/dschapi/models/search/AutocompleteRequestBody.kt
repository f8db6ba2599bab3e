/*
 * Request body that sends the search term under the JSON key "text".
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.Json

open class AutocompleteRequestBody(
    @Json(name = "text") open val searchTerm: String
)
