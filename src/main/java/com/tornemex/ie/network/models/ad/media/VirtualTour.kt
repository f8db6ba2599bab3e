/*
 * Describes one virtual tour with a non-null external link, thumbnail and provider, plus an
 * optional sponsor name and mobile sponsor logo.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualTour(

    @Json(name = "externalVirtualTourUrl")
    val externalVirtualTourUrl: String,

    @Json(name = "thumbnailUrl")
    val thumbnailUrl: String,

    @Json(name = "sponsor")
    val sponsor: String? = null,

    @Json(name = "provider")
    val provider: String,

    @Json(name = "mobileSponsorLogo")
    val mobileSponsorLogo: String? = null,
)
