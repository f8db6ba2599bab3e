/*
 * Reads PublishFilter by serializing Moshi's decoded map with org.json and binding the text with
 * Gson; writes PublishFilter with the injected Moshi's adapter for that class.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.PublishFilter
import org.json.JSONObject

class PublishFilterDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): PublishFilter {
        return Gson().fromJson(
                JSONObject(map).toString(),
                PublishFilter::class.java
        )
    }

    @ToJson
    fun toJson(response: PublishFilter): String {
        return moshi.adapter(PublishFilter::class.java).toJson(response)
    }
}
