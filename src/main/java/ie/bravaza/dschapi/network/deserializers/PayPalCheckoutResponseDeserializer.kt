/*
 * Bridges PayPalCheckoutResponse between Moshi and Gson: Moshi's decoded map is reserialized with
 * org.json, then Gson binds it.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.payments.PayPalCheckoutResponse
import org.json.JSONObject

class PayPalCheckoutResponseDeserializer(private val moshi: Moshi) {

  @FromJson
  fun fromJson(map: Map<String, Any>): PayPalCheckoutResponse {
      // Gson ignores keys that match no field of the target class, and a new default Gson is built
      // on each call.
      return Gson().fromJson(
              JSONObject(map).toString(),
              PayPalCheckoutResponse::class.java
      )
  }

  @ToJson
  fun toJson(response: PayPalCheckoutResponse): String {
      return moshi.adapter(PayPalCheckoutResponse::class.java).toJson(response)
  }
}
