/*
 * Moshi-serialized response describing saved-search parameters: a count, description and name,
 * plus ApiResponse fields.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.donedeal.ApiResponse

@JsonClass(generateAdapter = true)
data class SaveSearchParamsResponse(
    var count: Int = 0,
    var description: String? = null,
    var name: String? = null
) : ApiResponse()
