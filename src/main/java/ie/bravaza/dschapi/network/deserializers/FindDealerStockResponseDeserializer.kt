/*
 * Decodes a FindDealerStockResponse through a round trip of map, org.json text and a fresh Gson
 * parse, so Gson rather than Moshi decides how fields are filled.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.donedeal.FindDealerStockResponse
import org.json.JSONObject

class FindDealerStockResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): FindDealerStockResponse {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), FindDealerStockResponse::class.java)
    }

    @ToJson
    fun toJson(response: FindDealerStockResponse): String {
        return moshi.adapter(FindDealerStockResponse::class.java).toJson(response)
    }
}
