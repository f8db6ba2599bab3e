/*
 * Moshi adapter for SaveSearchRequestBody: incoming maps are turned into JSON text with org.json
 * and bound by Gson, outgoing objects are written by Moshi's SaveSearchRequestBody adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.donedeal.SaveSearchRequestBody
import org.json.JSONObject

class SaveSearchRequestBodyDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SaveSearchRequestBody {
        return Gson().fromJson(
                JSONObject(map).toString(),
                SaveSearchRequestBody::class.java
        )
    }

    @ToJson
    fun toJson(response: SaveSearchRequestBody): String {
        return moshi.adapter(SaveSearchRequestBody::class.java).toJson(response)
    }
}
