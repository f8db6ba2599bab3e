/*
 * Mutable offer and bidding figures; status has no default, so the generated adapter requires it
 * in JSON.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offers(
  var awaitingBidders: Int = 0,
  var bookingDeposit: Int = 0,
  var highestOffer: String? = "",
  var minimumIncrement: Int = 0,
  var minimumOfferAmount: Int = 0,
  var offersCount: Int = 0,
  var status: String
)
