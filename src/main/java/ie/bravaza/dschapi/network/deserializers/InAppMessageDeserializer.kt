/*
 * Decodes an InAppMessage through a round trip of map, org.json text and Gson. Encoding goes back
 * through the supplied Moshi.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.messages.donedeal.InAppMessage
import org.json.JSONObject

class InAppMessageDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): InAppMessage {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), InAppMessage::class.java)
    }

    @ToJson
    fun toJson(response: InAppMessage): Any? {
        return moshi.adapter(InAppMessage::class.java).toJsonValue(response)
    }
}
