/*
 * Pairs a summary with viewings read from the JSON key "details", defaulting to an empty list.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OpenViewingsOverview(
  val summary: String,
  @Json(name = "details")
  val viewings: List<OpenViewing> = emptyList()
)
