/*
 * Wraps one required media URL string, used for video and brochure links.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaUrl(

    @Json(name = "url")
    val url: String
)
