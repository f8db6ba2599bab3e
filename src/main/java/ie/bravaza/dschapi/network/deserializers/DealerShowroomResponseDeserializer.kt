/*
 * Decodes DealerShowroomResponse through Gson from the map Moshi has already read, and encodes it
 * with Moshi's own adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.dealers.DealerShowroomResponse
import org.json.JSONObject

class DealerShowroomResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): DealerShowroomResponse {
        // Rebuilding the JSON text from the map lets Gson apply its own key-to-field mapping.
        return Gson().fromJson(
            JSONObject(map).toString(),
            DealerShowroomResponse::class.java,
        )
    }

    @ToJson
    fun toJson(response: DealerShowroomResponse): String {
        return moshi.adapter(DealerShowroomResponse::class.java).toJson(response)
    }
}
