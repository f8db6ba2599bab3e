/*
 * Converts a search-results payload, which Moshi has already parsed into a generic map, into a
 * SearchResponse, and writes one back out through Moshi's own SearchResponse adapter. fromJson
 * wraps the map in an org.json JSONObject. It then reads the optional lists, targeting map,
 * saved-search id and canonical URL with defaults, followed by the required flags and paging
 * block. Each listing array goes through parseAdList and then parseAd, where the brand given at
 * construction decides whether wrapper fields are copied onto the ad.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.Paging
import com.tornemex.ie.network.models.ad.BaseAd
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.search.SearchResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import org.json.JSONArray
import org.json.JSONObject

class SearchResponseDeserializer(
    private val moshi: Moshi,
    private val brand: Brand
) {

    /**
     * Numbers in the map arrive from Moshi as Double, and the org.json getters below coerce them.
     * Missing savedSearch, mapView or paging keys make those getters throw JSONException.
     */
    @FromJson
    fun fromJson(params: Map<String, Any>): SearchResponse? {
        val json = JSONObject(params)
        var listings = emptyList<BaseAd>()
        if (json.has(SAVED_LISTINGS_KEY)) {
            val jsonArray = json.getJSONArray(SAVED_LISTINGS_KEY)
            listings = parseAdList(jsonArray)
        }

        var dfpTargetingValues = emptyMap<String, Any>()
        if (json.has(DFP_KEY)) {
            val dfpResponse = json.getJSONObject(DFP_KEY)
            // The nested object is turned back into text and parsed again, so its values come back
            // as plain Kotlin maps, lists and primitives rather than org.json types.
            val adapter = moshi.adapter<Map<String, Any>>(Map::class.java)
            @Suppress("UNCHECKED_CAST")
            dfpTargetingValues = adapter.fromJson(dfpResponse.toString()) as Map<String, Any>
        }

        var showcaseListings = emptyList<BaseAd>()
        if (json.has(SHOWCASE_LISTINGS_KEY)) {
            val showCaseListingArray = json.getJSONArray(SHOWCASE_LISTINGS_KEY)
            showcaseListings = parseAdList(showCaseListingArray)
        }
        val savedSearch = json.getBoolean(SAVED_SEARCH_KEY)
        var savedSearchId: Int? = null
        if (json.has(SAVED_SEARCH_ID_KEY)) {
            // getInt truncates a numeric value, so an id that Moshi read as 42.0 becomes 42.
            savedSearchId = json.getInt(SAVED_SEARCH_ID_KEY)
        }
        var canonicalUrl = ""
        if (json.has(CANONICAL_URL_KEY)) {
            canonicalUrl = json.getString(CANONICAL_URL_KEY)
        }

        val mapVisible = moshi.adapter(Boolean::class.java).fromJson(savedSearch.toString())
        val mapView = json.getBoolean(MAP_VIEW_KEY)
        val savedSearchBoolean = moshi.adapter(Boolean::class.java).fromJson(mapView.toString())
        val pagingJsonObject = json.getJSONObject(PAGING_KEY)
        val pagingAdapter = moshi.adapter(Paging::class.java)
        val paging = pagingAdapter.fromJson(pagingJsonObject.toString())
        // A null Paging makes the whole result null rather than a response without paging.
        return if (paging != null) SearchResponse(
            ads = listings,
            paging = paging,
            dfpTargetingValues = dfpTargetingValues,
            showcaseListings = showcaseListings,
            mapView = mapView,
            savedSearch = savedSearch,
            canonicalUrl = canonicalUrl,
            savedSearchID = savedSearchId
        ) else null
    }

    /**
     * Each element is a wrapper object with the ad under listing, and an element without it throws
     * JSONException. Ads that parse to null are dropped, so the list can be shorter than the
     * array, but order is kept.
     */
    private fun parseAdList(jsonArray: JSONArray): List<BaseAd> {
        val listings = mutableListOf<BaseAd>()
        for (i in 0 until jsonArray.length()) {
            val listing = jsonArray.getJSONObject(i)

            val listingJsonObject = listing.getJSONObject(LISTING_KEY)
            val ad = parseAd(listingJsonObject, listing)
            if (ad != null) {
                listings.add(ad)
            }
        }
        return listings
    }

    /**
     * Only DAFT gets DaftSearchAd with wrapper fields copied; other brands parse the bare listing
     * as BaseAd and ignore the wrapper.
     */
    private fun parseAd(adJson: JSONObject, adContainer: JSONObject): BaseAd? {
        return when (brand) {
            Brand.DAFT -> parseDaftAd(adJson, adContainer)
            else -> moshi.adapter(BaseAd::class.java).fromJson(adJson.toString())
        }
    }

    /**
     * distanceFrom and savedAd sit beside listing in the wrapper, not inside it, so the adapter
     * never sees them and they are set afterwards. For {listing:{...}, distanceFrom:"2 km",
     * savedAd:true} the ad ends with both values, and absent keys leave the parsed values
     * untouched.
     */
    private fun parseDaftAd(adJson: JSONObject, adContainer: JSONObject): DaftSearchAd? {
        val adapter = moshi.adapter(DaftSearchAd::class.java)
        val searchAd = adapter.fromJson(adJson.toString())
        searchAd?.let { ad ->
            if (adContainer.has(DISTANCE_FROM_KEY)) {
                ad.distanceFrom = adContainer.getString(DISTANCE_FROM_KEY)
            }
            if (adContainer.has(SAVED_AD_KEY)) {
                ad.savedAd = adContainer.getBoolean(SAVED_AD_KEY)
            }
        }
        return searchAd
    }

    @ToJson
    fun toJson(searchResponse: SearchResponse): String {
        return moshi.adapter(SearchResponse::class.java).toJson(searchResponse)
    }

    companion object {
        private const val SHOWCASE_LISTINGS_KEY = "showcaseListings"
        private const val SAVED_LISTINGS_KEY = "listings"
        private const val DFP_KEY = "dfpTargetingValues"
        private const val SAVED_SEARCH_KEY = "savedSearch"
        private const val MAP_VIEW_KEY = "mapView"
        private const val PAGING_KEY = "paging"
        private const val DISTANCE_FROM_KEY = "distanceFrom"
        private const val SAVED_AD_KEY = "savedAd"
        private const val SAVED_SEARCH_ID_KEY = "savedSearchID"
        private const val CANONICAL_URL_KEY = "canonicalUrl"
        private const val LISTING_KEY = "listing"
    }
}
