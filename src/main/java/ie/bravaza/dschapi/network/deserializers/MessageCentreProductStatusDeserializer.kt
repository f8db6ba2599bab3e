/*
 * Decodes a MessageCentreProductStatus by sending the map Moshi reads through org.json into a new
 * Gson instance, so Gson's reflection sets the fields.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.messages.donedeal.MessageCentreProductStatus
import org.json.JSONObject

class MessageCentreProductStatusDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): MessageCentreProductStatus {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), MessageCentreProductStatus::class.java)
    }

    @ToJson
    fun toJson(response: MessageCentreProductStatus): String {
        return moshi.adapter(MessageCentreProductStatus::class.java).toJson(response)
    }
}
