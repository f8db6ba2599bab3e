/*
 * Decodes a HistoryCheck by passing Moshi's map through org.json into a new Gson parse, so Gson's
 * reflection sets the fields.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.HistoryCheck
import org.json.JSONObject

class HistoryCheckDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): HistoryCheck? {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), HistoryCheck::class.java)
    }

    @ToJson
    fun toJson(historyCheck: HistoryCheck): Any? {
        return moshi.adapter(HistoryCheck::class.java).toJsonValue(historyCheck)
    }
}
