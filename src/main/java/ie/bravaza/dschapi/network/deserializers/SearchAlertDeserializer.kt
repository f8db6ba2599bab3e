/*
 * Bridges SearchAlert between Moshi and Gson: fromJson turns the map Moshi has read back into JSON
 * text and lets Gson build the object, while toJson produces a JSON string with Moshi's own
 * SearchAlert adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.donedeal.SearchAlert
import org.json.JSONObject

class SearchAlertDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SearchAlert {
        val json = JSONObject(map)
        return Gson().fromJson(json.toString(), SearchAlert::class.java)
    }

    @ToJson
    fun toJson(response: SearchAlert): String {
        val jsonString = moshi.adapter(SearchAlert::class.java).toJson(response)
        return jsonString
    }
}
