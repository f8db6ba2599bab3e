/*
 * Adapts Message for Moshi by handing reads to Gson: the map Moshi decoded is turned back into
 * JSON text and bound by Gson, while writes go through the given Moshi's Message adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.messages.donedeal.Message
import org.json.JSONObject

class MessageDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(params: Map<String, Any>): Message {
        return Gson().fromJson(
            JSONObject(params).toString(),
            Message::class.java
        )
    }

    @ToJson
    fun toJson(response: Message): String {
        return moshi.adapter(Message::class.java).toJson(response)
    }
}
