/*
 * Decodes a HistoryCheckInfoPage through a map, org.json text and Gson round trip, and encodes it
 * with the supplied Moshi instance.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.HistoryCheckInfoPage
import org.json.JSONObject

class HistoryCheckInfoPageDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): HistoryCheckInfoPage? {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), HistoryCheckInfoPage::class.java)
    }

    @ToJson
    fun toJson(historyCheckInfoPage: HistoryCheckInfoPage): String {
        return moshi.adapter(HistoryCheckInfoPage::class.java).toJson(historyCheckInfoPage)
    }
}
