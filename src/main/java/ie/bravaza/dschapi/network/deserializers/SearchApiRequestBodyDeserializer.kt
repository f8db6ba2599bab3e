/*
 * Reads SearchApiRequestBody by turning the map Moshi has read back into JSON text for Gson to
 * parse.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.donedeal.SearchApiRequestBody
import org.json.JSONObject

class SearchApiRequestBodyDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SearchApiRequestBody {
        val json = JSONObject(map)
        return Gson().fromJson(json.toString(), SearchApiRequestBody::class.java)
    }

    @ToJson
    fun toJson(response: SearchApiRequestBody): Any? {
        val jsonValue = moshi.adapter(SearchApiRequestBody::class.java).toJsonValue(response)
        return jsonValue
    }
}
