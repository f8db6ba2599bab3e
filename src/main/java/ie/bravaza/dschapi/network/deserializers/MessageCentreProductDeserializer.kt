/*
 * Decodes a MessageCentreProduct from Moshi's map by way of org.json text and a fresh Gson parse,
 * and encodes it with the supplied Moshi.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.messages.donedeal.MessageCentreProduct
import org.json.JSONObject

class MessageCentreProductDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): MessageCentreProduct {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), MessageCentreProduct::class.java)
    }

    @ToJson
    fun toJson(response: MessageCentreProduct): String {
        return moshi.adapter(MessageCentreProduct::class.java).toJson(response)
    }
}
