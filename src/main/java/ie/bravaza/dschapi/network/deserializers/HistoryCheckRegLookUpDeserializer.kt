/*
 * Decodes a HistoryCheckRegLookUp by sending the map Moshi reads through org.json text into a
 * fresh Gson parse, so fields follow Gson's rules.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.HistoryCheckRegLookUp
import org.json.JSONObject

class HistoryCheckRegLookUpDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): HistoryCheckRegLookUp? {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), HistoryCheckRegLookUp::class.java)
    }

    @ToJson
    fun toJson(historyCheckRegLookUp: HistoryCheckRegLookUp): String {
        return moshi.adapter(HistoryCheckRegLookUp::class.java).toJson(historyCheckRegLookUp)
    }
}
