/*
 * Pet flag and description pair; both are required when read by its adapter.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetsDto(
    val hasPets: Boolean,
    val petDescription: String
)
