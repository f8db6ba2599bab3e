/*
 * Builds a SavedSearchResponse from raw JSON. It takes the search object inside each savedSearches
 * entry and parses it with Moshi's SavedSearchListing adapter, keeping the array's order.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.network.models.myaccount.SavedSearchResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

import org.json.JSONArray
import org.json.JSONObject

class SavedSearchResponseDeserialiser(
    private val moshi: Moshi,
    private val brand: Brand,
) {

    @FromJson
    fun fromJson(params: Map<String, Any>): SavedSearchResponse {
        val jsonObject = JSONObject(params)
        var searchListings: List<SavedSearchListing> = emptyList()
        if (jsonObject.has(SAVED_SEARCHES_KEY)) {
            val adsArray = jsonObject.getJSONArray(SAVED_SEARCHES_KEY)
            searchListings = parseSearchesList(adsArray)
        }
        return SavedSearchResponse(searchListings)
    }

    @ToJson
    fun toJson(savedSearchResponse: SavedSearchResponse): String {
        return moshi.adapter(SavedSearchResponse::class.java).toJson(savedSearchResponse)
    }

    private fun parseSearchesList(jsonArray: JSONArray): List<SavedSearchListing> {
        val searchesListings = mutableListOf<SavedSearchListing>()
        val size = jsonArray.length()
        var i = 0
        while (i < size) {
            // Each entry must hold a search object, because getJSONObject throws otherwise.
            val searchListingObject = jsonArray.getJSONObject(i).getJSONObject(LISTING_KEY)
            val searchListing =
                moshi.adapter(SavedSearchListing::class.java).fromJson(searchListingObject.toString())
            // Entries that parse to null are skipped, so the result can be shorter than the array.
            searchListing?.let {
                searchesListings.add(searchListing)
            }
            i++
        }
        return searchesListings
    }

    companion object {
        private const val SAVED_SEARCHES_KEY = "savedSearches"
        private const val LISTING_KEY = "search"
    }
}
