/*
 * Holds one sub-unit of a listing as Moshi reads it from JSON; only propertyType and id lack
 * defaults, so every other field may be absent from the input.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.media.Media
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubUnit(
    val daftShortcode: String? = null,
    val price: String = "",
    val numBedrooms: String? = null,
    val numBathrooms: String? = null,
    val bathroomType: String? = null,
    val propertyType: String,
    val category: String? = null,
    val seoFriendlyPath: String? = null,
    val id: Int,
    val media: Media? = null,
    val ber: Ber? = null,
    val openViewings: OpenViewingsOverview? = null,
)
