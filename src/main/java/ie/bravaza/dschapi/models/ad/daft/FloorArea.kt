/*
 * Pairs a floor-area value, stored as a string, with its unit.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorArea(
    val unit: Unit,
    val value: String,
)
