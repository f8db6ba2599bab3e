/*
 * Decodes a HistoryCheckLink by letting Moshi read a map, rendering it with org.json, and parsing
 * that text with a new Gson instance.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.HistoryCheckLink
import org.json.JSONObject

class HistoryCheckLinkDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): HistoryCheckLink {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), HistoryCheckLink::class.java)
    }

    @ToJson
    fun toJson(response: HistoryCheckLink): String {
        return moshi.adapter(HistoryCheckLink::class.java).toJson(response)
    }
}
