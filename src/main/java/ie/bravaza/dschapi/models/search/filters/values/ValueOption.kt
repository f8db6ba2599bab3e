/*
 * One selectable filter option that can nest further options in its popular and all lists.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueOption (
    val displayName: String?,
    val value: String = "",
    val valueType: String?,
    val type: String?,
    val popular: List<ValueOption>?,
    val all: List<ValueOption>?
)
