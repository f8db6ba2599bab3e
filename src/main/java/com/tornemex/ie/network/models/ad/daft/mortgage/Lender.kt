/*
 * Holds one lender's quote from a mortgage comparison; every field is nullable, so absent or null
 * JSON values become null.
 */
package com.tornemex.ie.network.models.ad.daft.mortgage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lender(
    val lender: String?,
    val monthlyRepayments: String?,
    val rate: String?,
    val aprc: String?,
    val rateType: String?,
    val fixedRateTerm: String?,
    val accessViaBrokerOnly: Boolean?,
    val bestFor: List<String?>?
)
