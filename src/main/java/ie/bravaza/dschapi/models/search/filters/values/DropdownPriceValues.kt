/*
 * Holds a dropdown price filter's option lists: required from/to lists and optional per-month
 * from/to lists, read and written as JSON by Moshi.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DropdownPriceValues(
    val valueType: String,
    val from: List<ValueOption>,
    val to: List<ValueOption>,
    val pricePerMonthFrom: List<ValueOption>?,
    val pricePerMonthTo: List<ValueOption>?
)
