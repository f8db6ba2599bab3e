/*
 * JSON model holding a single required status string.
 */
package com.tornemex.ie.network.models.ad

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyingBudgetCalculatorStatus(
    val status: String
)
