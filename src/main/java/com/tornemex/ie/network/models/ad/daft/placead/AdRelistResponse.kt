/*
 * Two optional fields, newAdId and redirectURL; either may be absent or null.
 */
package com.tornemex.ie.network.models.ad.daft.placead

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdRelistResponse(
  val newAdId: Int?,
  val redirectURL: String?
)
