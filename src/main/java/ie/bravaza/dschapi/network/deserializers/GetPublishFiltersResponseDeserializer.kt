/*
 * Decodes a GetPublishFiltersResponse by having Moshi read a map, org.json turn it into text, and
 * a new Gson instance parse that text by reflection.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.GetPublishFiltersResponse
import org.json.JSONObject

class GetPublishFiltersResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): GetPublishFiltersResponse {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), GetPublishFiltersResponse::class.java)
    }

    @ToJson
    fun toJson(response: GetPublishFiltersResponse): String {
        return moshi.adapter(GetPublishFiltersResponse::class.java).toJson(response)
    }
}
