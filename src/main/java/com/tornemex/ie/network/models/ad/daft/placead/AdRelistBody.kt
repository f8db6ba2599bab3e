/*
 * Wraps one required, non-null state string, serialized as {"state": ...}.
 */
package com.tornemex.ie.network.models.ad.daft.placead

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdRelistBody(
  val state: String
)
