/*
 * Reads PurchasedHistoryReport via Gson from Moshi's decoded map, then fills url and reg from the
 * raw map.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.PurchasedHistoryReport
import org.json.JSONObject

class PurchasedHistoryReportDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): PurchasedHistoryReport {
        val report = Gson().fromJson(JSONObject(map).toString(), PurchasedHistoryReport::class.java)
        // These assignments override anything Gson bound; a missing key becomes the text "null"
        // since the template stringifies the lookup.
        report.url = "${map["urlDownload"]}"
        report.reg = "${map["registration"]}"
        return report
    }

    @ToJson
    fun toJson(response: PurchasedHistoryReport): String {
        return moshi.adapter(PurchasedHistoryReport::class.java).toJson(response)
    }
}
