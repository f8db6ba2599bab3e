/*
 * Holds a date range filter value as a type and value string pair.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueDateRange (
    val type: String,
    val value: String
)
