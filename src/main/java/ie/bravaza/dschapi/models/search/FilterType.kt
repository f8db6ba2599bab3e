/*
 * Search filter with an optional id, whose type is read from JSON "name".
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterType(
    val id: Int?,
    @Json(name="name")
    val type: SearchFilterType
)
