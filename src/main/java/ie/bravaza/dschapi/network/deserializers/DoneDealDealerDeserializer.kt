/*
 * Decodes DoneDealDealer JSON by giving Gson the JSON text rebuilt from Moshi's map, and encodes
 * it back with Moshi's DoneDealDealer adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealDealer
import org.json.JSONObject

class DoneDealDealerDeserializer(private val moshi: Moshi) {
    @FromJson
    fun fromJson(map: Map<String, Any>): DoneDealDealer {
        // A fresh Gson with default settings is built on every call.
        val response = Gson().fromJson(
            JSONObject(map).toString(),
            DoneDealDealer::class.java,
        )
        return response
    }

    @ToJson
    fun toJson(response: DoneDealDealer): String {
        return moshi.adapter(DoneDealDealer::class.java).toJson(response)
    }
}
