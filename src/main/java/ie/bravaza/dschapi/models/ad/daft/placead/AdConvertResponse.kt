/*
 * Response holding one optional id, with a Moshi adapter generated from the annotation.
 */
package ie.bravaza.dschapi.models.ad.daft.placead

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConvertResponse(
    val id: Int?
)
