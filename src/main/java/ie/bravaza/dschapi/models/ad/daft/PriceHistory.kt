/*
 * Carries one price-history entry as four required strings, read from and written to JSON by its
 * Moshi adapter.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceHistory(
    val date: String,
    val price: String,
    val direction: String,
    val priceDifference: String
) {
    override fun toString() =
        "PriceHistory(date=$date, price=$price, direction=$direction, priceDifference=$priceDifference)"
}
