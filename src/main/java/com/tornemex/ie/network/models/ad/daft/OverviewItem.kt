/*
 * A label and text pair, compared and hashed by both values as a data class.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverviewItem(
  val label: String,
  val text: String
)
