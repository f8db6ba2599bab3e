/*
 * Builds OrderResponse by hand from the map Moshi decodes, reading four fixed keys that each
 * become null when absent; writing uses Moshi's OrderResponse adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.payments.OrderResponse
import org.json.JSONObject

class PaymentIntentDeserialiser(private val moshi: Moshi, private val brand: Brand) {

    companion object {
        private const val CLIENT_SECRET_KEY = "clientSecret"
        private const val TX_ID_KEY = "transactionId"
        private const val CUSTOMER_ID_KEY = "customerId"
        private const val ORDER_ID_KEY = "orderId"
    }

    @FromJson
    fun fromJson(params: Map<String, Any>): OrderResponse {
        return JSONObject(params).run {
            // Each read is guarded by has() because the get methods throw on a missing key.
            val clientSecret = if (has(CLIENT_SECRET_KEY)) getString(CLIENT_SECRET_KEY) else null
            val customerId = if (has(CUSTOMER_ID_KEY)) getString(CUSTOMER_ID_KEY) else null
            val transactionId = if (has(TX_ID_KEY)) getString(TX_ID_KEY) else null
            // Moshi decodes JSON numbers as Double, so an orderId of 42 arrives as 42.0 and getInt
            // narrows it back to 42.
            val orderId = if (has(ORDER_ID_KEY)) getInt(ORDER_ID_KEY) else null
            OrderResponse(clientSecret, customerId, transactionId, orderId)
        }
    }

    @ToJson
    fun toJson(orderResponse: OrderResponse): String {
        return moshi.adapter(OrderResponse::class.java).toJson(orderResponse)
    }
}
