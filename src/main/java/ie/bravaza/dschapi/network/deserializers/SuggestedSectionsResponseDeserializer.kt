/*
 * Reads SuggestedSectionResponse by wrapping the map Moshi has read in a JSONObject, turning it
 * into text and parsing that with a fresh Gson instance, whose result is returned as is. toJson
 * hands back the JSON text produced by Moshi's adapter for the type.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.SuggestedSectionResponse
import org.json.JSONObject

class SuggestedSectionsResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SuggestedSectionResponse? {
        val json = JSONObject(map)
        return Gson().fromJson(json.toString(), SuggestedSectionResponse::class.java)
    }

    @ToJson
    fun toJson(historyCheck: SuggestedSectionResponse): String {
        val jsonString = moshi.adapter(SuggestedSectionResponse::class.java).toJson(historyCheck)
        return jsonString
    }
}
