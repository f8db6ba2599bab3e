/*
 * Holds one related ad as parsed from JSON; only id and header are required, and every other field
 * may be null.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DDRelatedAdDto(
    val id: String,
    val header: String,
    val age: String?,
    val price: String?,
    val currency: String?,
    val county: String?,
    val photos: List<PhotoDto>?,
    val sectionDto: DDSectionDto?
)
