/*
 * Holds two optional alert flags that are read from and written to JSON.
 */
package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedAdsAlerts(
  var developmentAlert: Boolean?,
  var priceChangeAlert: Boolean?
)
