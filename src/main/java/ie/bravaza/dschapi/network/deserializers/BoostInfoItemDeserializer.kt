/*
 * Decodes BoostInfoItem by handing Moshi's already-parsed map to Gson, and encodes it with Moshi's
 * BoostInfoItem adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.BoostInfoItem
import org.json.JSONObject

class BoostInfoItemDeserializer(private val moshi: Moshi) {
    @FromJson
    fun fromJson(map: Map<String, Any>): BoostInfoItem {
        // The map becomes JSON text again, so any Gson naming rules on the model apply.
        return Gson()
            .fromJson(
                JSONObject(map).toString(),
                BoostInfoItem::class.java,
            )
    }

    @ToJson
    fun toJson(response: BoostInfoItem): String {
        return moshi.adapter(BoostInfoItem::class.java).toJson(response)
    }
}
