/*
 * Describes one saved search as read from JSON. The JSON key "channels" maps to
 * notificationChannels, which defaults to an empty list, and notificationFrequency defaults to
 * "NONE" when its key is absent.
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedSearchListing(
  @Json(name = "channels")
  var notificationChannels: List<String>? = listOf(),

  val id: Int?,

  val title: String?,

  val details: String?,

  val filters: String?,

  val numberOfFilters: String?,

  var notificationFrequency: String = "NONE",

  val fromLegacy: Boolean?,

  val request: SearchParametersBody?
)
