/*
 * Reads SectionDeprecated by handing the JSON text rebuilt from Moshi's map to Gson, so Gson's
 * field mapping decides the result. Writing uses Moshi's SectionDeprecated adapter and returns the
 * JSON as a string.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.SectionDeprecated
import org.json.JSONObject

class SectionDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SectionDeprecated {
        val json = JSONObject(map)
        return Gson().fromJson(json.toString(), SectionDeprecated::class.java)
    }

    @ToJson
    fun toJson(response: SectionDeprecated): String {
        val jsonString = moshi.adapter(SectionDeprecated::class.java).toJson(response)
        return jsonString
    }
}
