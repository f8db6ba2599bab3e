/*
 * Holds an ad's media parsed from JSON: image, video, virtual tour and brochure lists, plus an
 * image count and three presence flags.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lists default to empty; the count and flags have no default, so callers must pass them, null
 * included.
 */
@JsonClass(generateAdapter = true)
data class Media(

    @Json(name = "images")
    val images: List<Image> = emptyList(),

    @Json(name = "videos")
    val videos: List<MediaUrl> = emptyList(),

    @Json(name = "virtualTour")
    val virtualTour: List<VirtualTour> = emptyList(),

    @Json(name = "brochure")
    val brochure: List<MediaUrl> = emptyList(),

    @Json(name = "totalImages")
    val totalImages: Int?,

    @Json(name = "hasVideo")
    val hasVideo: Boolean?,

    @Json(name = "hasVirtualTour")
    val hasVirtualTour: Boolean?,

    @Json(name = "hasBrochure")
    val hasBrochure: Boolean?,
)
