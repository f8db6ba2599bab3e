/*
 * Holds one open viewing's day and times as text, plus two raw Long values.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OpenViewing(
  val day: String,
  val startTime: String,
  val endTime: String,
  val rawStartTime: Long,
  val rawEndTime: Long
)
