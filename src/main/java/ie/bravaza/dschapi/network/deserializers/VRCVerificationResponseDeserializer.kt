/*
 * Converts VRCVerificationResponse for Moshi. Incoming objects, already read as a map, are printed
 * as JSON through JSONObject and parsed by Gson, so Gson's rules set the fields; outgoing ones
 * become the JSON string from Moshi's adapter for the type.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.VRCVerificationResponse
import org.json.JSONObject

class VRCVerificationResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): VRCVerificationResponse {
        val json = JSONObject(map)
        return Gson().fromJson(json.toString(), VRCVerificationResponse::class.java)
    }

    @ToJson
    fun toJson(response: VRCVerificationResponse): String {
        val jsonString = moshi.adapter(VRCVerificationResponse::class.java).toJson(response)
        return jsonString
    }
}
