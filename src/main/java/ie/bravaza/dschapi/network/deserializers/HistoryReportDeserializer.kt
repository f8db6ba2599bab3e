/*
 * Decodes a HistoryReport via the map that Moshi reads, org.json text and a new Gson instance.
 * Encoding uses the supplied Moshi.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.HistoryReport
import org.json.JSONObject

class HistoryReportDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): HistoryReport? {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), HistoryReport::class.java)
    }

    @ToJson
    fun toJson(historyReport: HistoryReport): String {
        return moshi.adapter(HistoryReport::class.java).toJson(historyReport)
    }
}
