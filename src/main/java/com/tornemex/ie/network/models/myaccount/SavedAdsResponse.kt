/*
 * Models one page of saved ads: the paging data plus the listings, which are read from the JSON
 * key "savedListings".
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.Paging
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedAdsResponse(
  val paging: Paging,

  @Json(name = "savedListings")
  val savedAds: List<SavedAdListing>
)
