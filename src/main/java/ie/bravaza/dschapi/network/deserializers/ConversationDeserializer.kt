/*
 * Decodes Conversation JSON in two passes: Moshi reads the object into a map, then Gson parses
 * that map's JSON text into the model; encoding stays with Moshi.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.messages.donedeal.Conversation
import org.json.JSONObject

class ConversationDeserializer(private val moshi: Moshi) {
    @FromJson
    fun fromJson(map: Map<String, Any>): Conversation {
        // Gson, not Moshi, matches keys to fields here.
        val response = Gson().fromJson(
            JSONObject(map).toString(),
            Conversation::class.java,
        )
        return response
    }

    @ToJson
    fun toJson(response: Conversation): String {
        return moshi.adapter(Conversation::class.java).toJson(response)
    }
}
