/*
 * Builds a SavedAdsResponse from the raw saved-listings JSON by reparsing each piece with Moshi
 * adapters. fromJson wraps the map in a JSONObject, and parseAdList turns each entry's listing and
 * alerts objects into a SavedAdListing. parseAd then parses the same listing object a second time
 * as a DaftSearchAd, which is attached to that listing. A response is produced only when the
 * paging object parses.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.Paging
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.myaccount.SavedAdListing
import com.tornemex.ie.network.models.myaccount.SavedAdsAlerts
import com.tornemex.ie.network.models.myaccount.SavedAdsResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

import org.json.JSONArray
import org.json.JSONObject

class SavedAdsResponseDeserialiser(
    private val moshi: Moshi,
    private val brand: Brand,
) {

    @FromJson
    fun fromJson(params: Map<String, Any>): SavedAdsResponse? {
        val jsonObject = JSONObject(params)
        // A missing savedListings key gives an empty list, but paging must be present, because
        // getJSONObject throws when it is absent.
        var adListings: List<SavedAdListing> = emptyList()
        if (jsonObject.has(SAVED_LISTINGS_KEY)) {
            val adsArray = jsonObject.getJSONArray(SAVED_LISTINGS_KEY)
            adListings = parseAdList(adsArray)
        }

        val pagingJson = jsonObject.getJSONObject(PAGING_KEY)
        val paging = moshi.adapter(Paging::class.java).fromJson(pagingJson.toString())
        // A null Paging makes the whole response null.
        return paging?.let { SavedAdsResponse(paging, adListings) }
    }

    @ToJson
    fun toJson(savedAdsResponse: SavedAdsResponse): String {
        return moshi.adapter(SavedAdsResponse::class.java).toJson(savedAdsResponse)
    }

    private fun parseAdList(jsonArray: JSONArray): List<SavedAdListing> {
        val adListings = mutableListOf<SavedAdListing>()
        val size = jsonArray.length()
        var i = 0
        while (i < size) {
            val adListingObject = jsonArray.getJSONObject(i)

            val json = adListingObject.getJSONObject(LISTING_KEY)
            // Entries whose listing parses to null are dropped, and alerts and savedAd are set
            // only on non-null listings.
            val adListing = moshi.adapter(SavedAdListing::class.java).fromJson(json.toString())
            val ad = parseAd(json)

            // Every entry must have both listing and alerts objects, because getJSONObject throws
            // otherwise.
            val jsonAlert = adListingObject.getJSONObject(ALERTS_KEY)
            val alert = moshi.adapter(SavedAdsAlerts::class.java).fromJson(jsonAlert.toString())

            adListing?.alerts = alert
            adListing?.savedAd = ad

            adListing?.let {
                adListings.add(adListing)
            }
            i++
        }
        return adListings
    }

    private fun parseAd(adJson: JSONObject): DaftSearchAd? {
        // Only DAFT marks the parsed ad as saved; other brands keep the ad exactly as parsed.
        return when (brand) {
            Brand.DAFT -> {
                parseDaftAd(adJson)
            }
            else -> {
                moshi.adapter(DaftSearchAd::class.java).fromJson(adJson.toString())
            }
        }
    }

    private fun parseDaftAd(adJson: JSONObject): DaftSearchAd? {
        val ad = moshi.adapter(DaftSearchAd::class.java).fromJson(adJson.toString())
        ad?.savedAd = true
        return ad
    }

    companion object {
        private const val PAGING_KEY = "paging"
        private const val SAVED_LISTINGS_KEY = "savedListings"
        private const val ALERTS_KEY = "alerts"
        private const val LISTING_KEY = "listing"
    }
}
