/*
 * One price-change record with four required String properties, all kept as text.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceHistory(
    val date: String,
    val price: String,
    val direction: String,
    val priceDifference: String,
) {
    /**
     * Combines the four properties with the usual 31-multiplier scheme, so records that are equal
     * under the data-class equals also have equal hashes.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + priceDifference.hashCode()
        return result
    }
}
