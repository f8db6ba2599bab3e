/*
 * Decodes a LegacyFindAdsResponse by having Moshi read a map, org.json turn it into text, and a
 * new Gson instance parse that text by reflection.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.donedeal.LegacyFindAdsResponse
import org.json.JSONObject

class LegacyFindAdsResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): LegacyFindAdsResponse {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), LegacyFindAdsResponse::class.java)
    }

    @ToJson
    fun toJson(response: LegacyFindAdsResponse): String {
        return moshi.adapter(LegacyFindAdsResponse::class.java).toJson(response)
    }
}
