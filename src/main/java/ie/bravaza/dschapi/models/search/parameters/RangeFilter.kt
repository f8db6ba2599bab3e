/*
 * Named range filter with nullable from and to string bounds.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RangeFilter(
    val from: String?,
    val name: String,
    val to: String? = null,
)
