/*
 * A required rating string with optional code and epi strings.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ber(
    val rating: String,
    val code: String?,
    val epi: String?,
)
