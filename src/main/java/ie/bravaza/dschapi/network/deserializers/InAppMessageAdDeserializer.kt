/*
 * Decodes an InAppMessageAd by passing Moshi's map through org.json text into a fresh Gson parse,
 * so Gson's reflection fills the fields.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.messages.donedeal.InAppMessageAd
import org.json.JSONObject

class InAppMessageAdDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): InAppMessageAd {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), InAppMessageAd::class.java)
    }

    @ToJson
    fun toJson(response: InAppMessageAd): String {
        return moshi.adapter(InAppMessageAd::class.java).toJson(response)
    }
}
