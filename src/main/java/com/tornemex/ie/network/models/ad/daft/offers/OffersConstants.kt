/*
 * Status strings for offers on an ad, single offers and bidders; two of the constants both equal
 * APPROVED.
 */
package com.tornemex.ie.network.models.ad.daft.offers

object OffersConstants {
  const val AD_OFFER_STATUS_CLOSED = "CLOSED"

  const val SINGLE_OFFER_STATUS_APPROVED = "APPROVED"
  const val SINGLE_OFFER_STATUS_WITHDRAWN = "WITHDRAWN"

  const val BIDDER_STATUS_PENDING = "PENDING"
  const val BIDDER_STATUS_APPROVED = "APPROVED"
}
