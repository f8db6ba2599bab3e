/*
 * Holds a virtual tour's links, provider and optional sponsor details, and has a Moshi-generated
 * JSON adapter.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualTour(
    val externalVirtualTourUrl: String,
    val thumbnailUrl: String,
    val sponsor: String? = null,
    val provider: String,
    val mobileSponsorLogo: String? = null,
)
