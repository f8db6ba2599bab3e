/*
 * Adapter that reads GetRemoteConfig by rebuilding JSON text from the map Moshi decodes and
 * binding it with a new Gson, and writes it with the given Moshi's adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.GetRemoteConfig
import org.json.JSONObject

class RemoteConfigDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(map: Map<String, Any>): GetRemoteConfig {
        return Gson().fromJson(
                JSONObject(map).toString(),
                GetRemoteConfig::class.java
        )
    }

    @ToJson
    fun toJson(response: GetRemoteConfig): String {
        return moshi.adapter(GetRemoteConfig::class.java).toJson(response)
    }
}
