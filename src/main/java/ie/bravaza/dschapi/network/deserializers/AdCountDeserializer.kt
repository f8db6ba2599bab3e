/*
 * Bridges Moshi to Gson for AdCount: Moshi hands over the decoded object as a map, Gson builds the
 * model, and encoding uses Moshi's AdCount adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.AdCount
import org.json.JSONObject

class AdCountDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): AdCount {
        // JSONObject turns the map back into JSON text, so Gson's own field mapping decides the
        // result.
        val response = Gson().fromJson(
            JSONObject(map).toString(),
            AdCount::class.java,
        )
        return response
    }

    @ToJson
    fun toJson(response: AdCount): String {
        return moshi.adapter(AdCount::class.java).toJson(response)
    }
}
