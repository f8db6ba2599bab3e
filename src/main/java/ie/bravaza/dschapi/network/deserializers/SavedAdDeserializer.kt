/*
 * Lets Moshi decode SavedAd with Gson: the map is reserialized by org.json and bound by a new
 * Gson, while encoding uses Moshi's SavedAd adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.SavedAd
import org.json.JSONObject

class SavedAdDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(params: Map<String, Any>): SavedAd {
        return Gson().fromJson(
            JSONObject(params).toString(),
            SavedAd::class.java
        )
    }

    @ToJson
    fun toJson(response: SavedAd): String {
        return moshi.adapter(SavedAd::class.java).toJson(response)
    }
}
