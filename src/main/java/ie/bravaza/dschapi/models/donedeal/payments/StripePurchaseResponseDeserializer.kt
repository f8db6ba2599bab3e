/*
 * Moshi adapter for StripePurchaseResponse that reads through Gson and writes through Moshi.
 */
package ie.bravaza.dschapi.models.donedeal.payments

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import org.json.JSONObject

class StripePurchaseResponseDeserializer(private val moshi: Moshi) {

  @FromJson
  fun fromJson(params: Map<String, Any>): StripePurchaseResponse {
    // The parsed map is turned back into JSON text with org.json so that Gson can bind it.
    return Gson().fromJson(JSONObject(params).toString(), StripePurchaseResponse::class.java)
  }

  @ToJson
  fun toJson(response: StripePurchaseResponse): String {
    return moshi.adapter(StripePurchaseResponse::class.java).toJson(response)
  }
}
