/*
 * Response with optional newAdId and redirectURL, using a Moshi-generated adapter.
 */
package ie.bravaza.dschapi.models.ad.daft.placead

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdRelistResponse(
    val newAdId: Int?,
    val redirectURL: String?
)
