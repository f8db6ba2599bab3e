/*
 * Moshi adapter for MyAd that reads by rebuilding JSON text from the decoded map and binding it
 * with Gson, and writes with Moshi's own MyAd adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.donedeal.MyAd
import org.json.JSONObject

class MyAdDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(params: Map<String, Any>): MyAd {
        return Gson().fromJson(
            JSONObject(params).toString(),
            MyAd::class.java
        )
    }

    @ToJson
    fun toJson(response: MyAd): String {
        return moshi.adapter(MyAd::class.java).toJson(response)
    }
}
