/*
 * Range filter value offering lists of options for its from and to ends.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueRange (
    val valueType: String,
    val from: List<ValueOption>,
    val to: List<ValueOption>
)
