/*
 * Holds two required booleans, which PurchaseTypeJsonAdapter reads and writes.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseType(
  val cashBuyer: Boolean,
  val mortgageApproved: Boolean
)
