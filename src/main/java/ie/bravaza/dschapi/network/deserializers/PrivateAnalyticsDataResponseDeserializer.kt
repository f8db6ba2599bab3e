/*
 * Lets Moshi read PrivateAnalyticsDataResponse through Gson, by turning the decoded map back into
 * JSON text, and write it with the adapter the given Moshi provides.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.selleranalytics.PrivateAnalyticsDataResponse
import org.json.JSONObject

class PrivateAnalyticsDataResponseDeserializer(private val moshi: Moshi) {

  @FromJson
  fun fromJson(map: Map<String, Any>): PrivateAnalyticsDataResponse {
      // Because a fresh Gson is built here, no Gson type adapters apply beyond its defaults.
      return Gson().fromJson(
              JSONObject(map).toString(),
              PrivateAnalyticsDataResponse::class.java
      )
  }

  @ToJson
  fun toJson(response: PrivateAnalyticsDataResponse): String {
      return moshi.adapter(PrivateAnalyticsDataResponse::class.java).toJson(response)
  }
}
