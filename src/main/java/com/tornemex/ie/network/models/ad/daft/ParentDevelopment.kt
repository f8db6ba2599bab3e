/*
 * Carries a parent development's summary. id has no default, so Moshi requires it, while the other
 * fields default to null.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.media.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentDevelopment(
    val id: Int,
    val numBedrooms: String? = null,
    val daftShortcode: String? = null,
    val title: String? = null,
    val seoFriendlyPath: String? = null,
    val image: Image? = null,
)
