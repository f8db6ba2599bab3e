/*
 * Holds one optional integer id; an absent or null JSON value gives null.
 */
package com.tornemex.ie.network.models.ad.daft.placead

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConvertResponse(
  val id: Int?
)
