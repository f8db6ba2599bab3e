/*
 * Converts dashboard ad-list JSON into DashboardMyAdList by re-encoding Moshi's map as JSON text
 * for Gson, and writes it back out through Moshi's adapter for the same type.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.profile.DashboardMyAdList
import org.json.JSONObject

class DashboardMyAdListDeserializer(private val moshi: Moshi) {
    /**
     * The map is the top-level JSON object as Moshi read it.
     */
    @FromJson
    fun fromJson(map: Map<String, Any>): DashboardMyAdList? {
        val response = Gson().fromJson(
            JSONObject(map).toString(),
            DashboardMyAdList::class.java,
        )
        return response
    }

    @ToJson
    fun toJson(adList: DashboardMyAdList): String {
        return moshi.adapter(DashboardMyAdList::class.java).toJson(adList)
    }
}
