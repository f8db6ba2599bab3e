/*
 * Decodes a FeaturedPromo by turning the map Moshi has read into org.json text and parsing that
 * text with a new Gson instance. Gson's reflection rules, not Moshi's, fill the fields.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.FeaturedPromo
import org.json.JSONObject

internal class FeaturedPromoDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): FeaturedPromo {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), FeaturedPromo::class.java)
    }

    @ToJson
    fun toJson(response: FeaturedPromo): Any? {
        return moshi.adapter(FeaturedPromo::class.java).toJsonValue(response)
    }
}
