/*
 * Holds one photo: a required id and two optional image strings.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoDto(
    val id: String,
    val location: String?,
    val smallWebp: String?
)
