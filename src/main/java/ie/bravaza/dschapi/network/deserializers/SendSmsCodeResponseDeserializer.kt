/*
 * Converts SendSmsCodeResponse in both directions. The map Moshi has read is wrapped in a
 * JSONObject, printed as text and parsed by a new Gson instance on each call, while toJson returns
 * Moshi's JSON text for the same type.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.payments.SendSmsCodeResponse
import org.json.JSONObject

class SendSmsCodeResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SendSmsCodeResponse {
        val json = JSONObject(map)
        return Gson().fromJson(json.toString(), SendSmsCodeResponse::class.java)
    }

    @ToJson
    fun toJson(response: SendSmsCodeResponse): String {
        val jsonString = moshi.adapter(SendSmsCodeResponse::class.java).toJson(response)
        return jsonString
    }
}
