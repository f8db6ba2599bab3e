/*
 * A required-free pair of nullable fields, reply count and isEnquired, read from JSON.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdReply(
    val count: Int?,
    val isEnquired: Boolean?
)
