/*
 * Assembles SavedAdsResponse from the map Moshi decodes: paging and each entry's listing and
 * alerts are reserialized with org.json and parsed by Moshi adapters, then joined. Each listing
 * object is parsed twice, as a SavedAdListing and as the DaftSearchAd attached to it.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.Paging
import ie.bravaza.dschapi.models.ad.daft.DaftSearchAd
import ie.bravaza.dschapi.models.myaccount.SavedAdListing
import ie.bravaza.dschapi.models.myaccount.SavedAdsAlerts
import ie.bravaza.dschapi.models.myaccount.SavedAdsResponse
import org.json.JSONArray
import org.json.JSONObject

class SavedAdsResponseDeserialiser(private val moshi: Moshi, private val brand: Brand) {

    companion object {
        private const val PAGING_KEY = "paging"
        private const val SAVED_LISTINGS_KEY = "savedListings"
        private const val LISTING_KEY = "listing"
        private const val ALERTS_KEY = "alerts"
    }

    /**
     * Flags the parsed ad as saved; a null adapter result skips the flag.
     */
    private fun parseDaftAd(obj: JSONObject): DaftSearchAd? {
        return moshi.adapter(DaftSearchAd::class.java).fromJson(obj.toString())?.apply {
            savedAd = true
        }
    }

    private fun parseAd(obj: JSONObject): DaftSearchAd? {
        // Only the DAFT brand sets the flag; other brands parse the same type unflagged.
        return when(brand) {
            Brand.DAFT -> parseDaftAd(obj)
            else -> moshi.adapter(DaftSearchAd::class.java).fromJson(obj.toString())
        }
    }

    private fun parseAdList(array: JSONArray): List<SavedAdListing> {
        return mutableListOf<SavedAdListing>().apply {
            val arrayLength = array.length()
            for (i in 0 until arrayLength) {
                val ad = array.getJSONObject(i)
                // Every entry must hold listing and alerts objects, as getJSONObject throws when
                // either is missing.
                val listing = ad.getJSONObject(LISTING_KEY)
                val savedAdListing = moshi.adapter(SavedAdListing::class.java).fromJson(listing.toString())
                val adResponse = parseAd(listing)

                val alerts = ad.getJSONObject(ALERTS_KEY)
                val savedAdsAlerts = moshi.adapter(SavedAdsAlerts::class.java).fromJson(alerts.toString())
                // An entry whose listing parses to null is dropped, so the list can be shorter
                // than the array.
                savedAdListing?.apply {
                    this.alerts = savedAdsAlerts
                    savedAd = adResponse
                }?.also {
                    add(it)
                }
            }
        }
    }

    @FromJson
    fun fromJson(params: Map<String, Any>): SavedAdsResponse? {
        val jsonObject = JSONObject(params)

        // A missing savedListings key yields an empty list instead of failing.
        var savedListings = emptyList<SavedAdListing>()
        if (jsonObject.has(SAVED_LISTINGS_KEY)) {
            val array = jsonObject.getJSONArray(SAVED_LISTINGS_KEY)
            savedListings = parseAdList(array)
        }

        // Paging is required: getJSONObject throws without it, and a null paging result makes the
        // response null.
        val pagingJson = jsonObject.getJSONObject(PAGING_KEY)
        val paging = moshi.adapter(Paging::class.java).fromJson(pagingJson.toString())

        return paging?.let { SavedAdsResponse(it ,savedListings) }
    }

    @ToJson
    fun toJson(savedAdsResponse: SavedAdsResponse): String {
        return moshi.adapter(SavedAdsResponse::class.java).toJson(savedAdsResponse)
    }
}
