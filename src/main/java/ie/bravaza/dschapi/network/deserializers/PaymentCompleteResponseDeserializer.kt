/*
 * Reads PaymentCompleteResponse by converting Moshi's decoded map to JSON text and letting Gson
 * bind it; writes use the Moshi adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.payments.PaymentCompleteResponse
import org.json.JSONObject

class PaymentCompleteResponseDeserializer(private val moshi: Moshi) {

  @FromJson
  fun fromJson(map: Map<String, Any>): PaymentCompleteResponse {
      return Gson().fromJson(
              JSONObject(map).toString(),
              PaymentCompleteResponse::class.java
      )
  }

  @ToJson
  fun toJson(response: PaymentCompleteResponse): String {
      // Output depends on the Moshi instance passed to the constructor and the adapters registered
      // on it.
      return moshi.adapter(PaymentCompleteResponse::class.java).toJson(response)
  }
}
