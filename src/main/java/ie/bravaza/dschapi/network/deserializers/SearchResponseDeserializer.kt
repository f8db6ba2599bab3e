/*
 * Builds a SearchResponse from a search results payload. fromJson wraps the map Moshi has read in
 * a JSONObject and collects the listings and showcase listings through parseAdList. It decodes
 * targeting values and paging with Moshi and reads the flags directly. Each listing goes through
 * parseAd, where the brand given at construction decides between the Daft-specific path and the
 * general BaseAd adapter. toJson writes the response back with Moshi's SearchResponse adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.Paging
import ie.bravaza.dschapi.models.ad.BaseAd
import ie.bravaza.dschapi.models.ad.daft.DaftSearchAd
import ie.bravaza.dschapi.models.search.SearchResponse
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class SearchResponseDeserializer(private val moshi: Moshi, private val brand: Brand) {

    @FromJson
    @Throws(IOException::class)
    fun fromJson(params: Map<String, Any>): SearchResponse? {
        val reader = JSONObject(params)

        var adsList: List<BaseAd> = emptyList()
        if (reader.has("listings")) {
            val resultsJSONArray = reader.getJSONArray("listings")
            adsList = parseAdList(resultsJSONArray)
        }

        var dfpTargetingValues: Map<String, Any> = emptyMap()

        // Absent targeting values stay an empty map; present ones are re-read through Moshi's raw
        // Map adapter and cast to string keys.
        if (reader.has("dfpTargetingValues")) {
            val value = reader.getJSONObject("dfpTargetingValues")
            dfpTargetingValues = moshi.adapter(Map::class.java).fromJson(value.toString()) as Map<String, Any>
        }

        var showcaseAds: List<BaseAd> = emptyList()
        if (reader.has("showcaseListings")) {
            val showcaseJSONArray = reader.getJSONArray("showcaseListings")
            showcaseAds = parseAdList(showcaseJSONArray)
        }

        // savedSearch, mapView and paging are required: if any of them is missing, JSONObject
        // throws JSONException and nothing is returned.
        val savedSearch = reader.getBoolean("savedSearch")
        // getInt also accepts the numbers in Moshi's map, which arrive as doubles, so 42.0 becomes
        // 42; an absent ID stays null.
        val savedSearchId =  if (reader.has("savedSearchID")) reader.getInt("savedSearchID") else null

        var canonicalUrl: String
        if (reader.has("canonicalUrl")) {
            canonicalUrl = reader.getString("canonicalUrl")
        } else {
            canonicalUrl = ""
        }

        val savedSearchBoolean = moshi.adapter(Boolean::class.java).fromJson(savedSearch.toString())
        val mapView = reader.getBoolean("mapView")
        val mapViewBoolean = moshi.adapter(Boolean::class.java).fromJson(mapView.toString())
        val pagingJSONObject = reader.getJSONObject("paging")
        val paging = moshi.adapter(Paging::class.java).fromJson(pagingJSONObject.toString())

        // A paging object that the adapter decodes to null makes the whole response null rather
        // than a response without paging.
        val searchResponse: SearchResponse? = if (paging != null) {
            SearchResponse(
                adsList,
                paging,
                dfpTargetingValues,
                showcaseAds,
                mapView,
                savedSearch,
                canonicalUrl,
                savedSearchId
            )
        } else {
            null
        }

        return searchResponse
    }

    private fun parseAdList(array: JSONArray): List<BaseAd> {
        val searchesList = mutableListOf<BaseAd>()
        val searchesArr = array.length()

        repeat(searchesArr) {
            val obj = array.getJSONObject(it)
            // Each array element is a wrapper whose listing object holds the ad. The wrapper is
            // passed along too, because per-result fields sit beside listing.
            val adObject = obj.getJSONObject("listing")
            val baseAd = parseAd(adObject, obj)
            baseAd?.let {
                searchesList.add(baseAd)
            }
        }

        return searchesList
    }

    private fun parseAd(adObject: JSONObject, resultsObject: JSONObject): BaseAd? {
        return when (brand) {
            Brand.DAFT -> parseDaftAd(adObject, resultsObject)
            else -> moshi.adapter(BaseAd::class.java).fromJson(adObject.toString())
        }
    }

    private fun parseDaftAd(adObject: JSONObject, resultsObject: JSONObject): DaftSearchAd? {
        // distanceFrom and savedAd are copied from the wrapper, not from the listing, and only
        // when present; otherwise those fields keep whatever the adapter set.
        val daftSearchAd: DaftSearchAd? = moshi.adapter(DaftSearchAd::class.java).fromJson(adObject.toString())
        daftSearchAd?.let {
            if (resultsObject.has("distanceFrom")) {
                daftSearchAd.distanceFrom = resultsObject.getString("distanceFrom")
            }
        }
        daftSearchAd?.let {
            if (resultsObject.has("savedAd")) {
                daftSearchAd.savedAd = resultsObject.getBoolean("savedAd")
            }
        }
        return daftSearchAd
    }

    @ToJson
    fun toJson(searchResponse: SearchResponse): String {
        val jsonString = moshi.adapter(SearchResponse::class.java).toJson(searchResponse)
        return jsonString
    }

    companion object {
    }
}
