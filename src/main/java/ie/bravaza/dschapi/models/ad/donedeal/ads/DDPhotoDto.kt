/*
 * Holds a photo's id and smallWebp; Moshi's generated adapter rejects missing or null fields.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DDPhotoDto(
    val id: String,
    val smallWebp: String,
)
