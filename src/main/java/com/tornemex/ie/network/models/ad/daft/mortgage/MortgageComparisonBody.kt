/*
 * Carries the three string inputs of a mortgage comparison; none may be null.
 */
package com.tornemex.ie.network.models.ad.daft.mortgage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MortgageComparisonBody(
    val mortgageAmount: String,
    val propertyValue: String,
    val term: String
)
