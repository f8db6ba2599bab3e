/*
 * Turns a saved-searches payload into a SavedSearchResponse. Moshi hands fromJson the object
 * already read as a map, which is wrapped in a JSONObject so that parseSearchesList can walk its
 * savedSearches array. Each entry is decoded by the Moshi adapter for SavedSearchListing. toJson
 * writes the response back out through Moshi's adapter for the whole type.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.myaccount.SavedSearchListing
import ie.bravaza.dschapi.models.myaccount.SavedSearchResponse
import org.json.JSONArray
import org.json.JSONObject

class SavedSearchResponseDeserialiser(private val moshi: Moshi, private val brand: Brand) {

    @FromJson
    fun fromJson(params: Map<String, Any>): SavedSearchResponse {
        val reader = JSONObject(params)
        var savedSearchList: List<SavedSearchListing> = emptyList()
        // A missing savedSearches key leaves the list empty rather than failing.
        if (reader.has("savedSearches")) {
            val savedSearchJSONArray = reader.getJSONArray("savedSearches")
            savedSearchList = parseSearchesList(savedSearchJSONArray)
        }

        val savedSearchResponse = SavedSearchResponse(
            savedSearchList
        )

        return savedSearchResponse
    }

    private fun parseSearchesList(array: JSONArray): List<SavedSearchListing> {
        val searchesList = mutableListOf<SavedSearchListing>()
        val searchesArr = array.length()

        repeat(searchesArr) {
            val obj = array.getJSONObject(it)
            // Only the nested search object of each entry is decoded; an entry without it makes
            // getJSONObject throw JSONException.
            val ad = obj.getJSONObject("search")
            val savedSearchAd: SavedSearchListing? = moshi.adapter(SavedSearchListing::class.java).fromJson(ad.toString())
            // Entries the adapter decodes to null are skipped, so the result can be shorter than
            // the array.
            savedSearchAd?.let {
                searchesList.add(savedSearchAd)
            }
        }

        return searchesList
    }

    @ToJson
    fun toJson(savedSearchResponse: SavedSearchResponse): String {
        val jsonString = moshi.adapter(SavedSearchResponse::class.java).toJson(savedSearchResponse)
        return jsonString
    }

    companion object {
    }
}
