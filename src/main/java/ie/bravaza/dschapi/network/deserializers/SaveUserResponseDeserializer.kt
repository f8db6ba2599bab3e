/*
 * Reads SaveUserResponse through Gson from JSON text rebuilt out of Moshi's decoded map, declaring
 * a nullable result, and writes it with the supplied Moshi's adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.profile.SaveUserResponse
import org.json.JSONObject

class SaveUserResponseDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): SaveUserResponse? {
        return Gson().fromJson(JSONObject(map).toString(), SaveUserResponse::class.java)
    }

    @ToJson
    fun toJson(historyCheck: SaveUserResponse): String {
        return moshi.adapter(SaveUserResponse::class.java).toJson(historyCheck)
    }
}
