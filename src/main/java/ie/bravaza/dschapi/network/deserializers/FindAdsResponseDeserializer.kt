/*
 * Converts a FindAdsResponse to and from JSON. Moshi reads the object into a map, org.json renders
 * it as text, and a new Gson instance parses that text into the class by reflection.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.donedeal.FindAdsResponse
import org.json.JSONObject

class FindAdsResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): FindAdsResponse {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), FindAdsResponse::class.java)
    }

    @ToJson
    fun toJson(response: FindAdsResponse): Any? {
        return moshi.adapter(FindAdsResponse::class.java).toJsonValue(response)
    }
}
