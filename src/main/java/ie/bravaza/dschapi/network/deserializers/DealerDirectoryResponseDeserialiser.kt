/*
 * Handles DealerDirectoryResponse for Moshi by passing decoding to Gson: the map Moshi produces is
 * rebuilt as JSON text and parsed, while encoding uses Moshi's adapter for the type.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.dealers.DealerDirectoryResponse
import org.json.JSONObject

class DealerDirectoryResponseDeserialiser(private val moshi: Moshi) {
    @FromJson
    fun fromJson(map: Map<String, Any>): DealerDirectoryResponse {
        // Keys missing from the JSON leave fields at Gson's defaults.
        val response = Gson().fromJson(
            JSONObject(map).toString(),
            DealerDirectoryResponse::class.java,
        )
        return response
    }

    @ToJson
    fun toJson(response: DealerDirectoryResponse): String {
        return moshi.adapter(DealerDirectoryResponse::class.java).toJson(response)
    }
}
