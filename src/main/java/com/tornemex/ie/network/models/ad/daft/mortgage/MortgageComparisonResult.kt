/*
 * Holds one page of mortgage comparison results: lenders, paging data and a summary, all nullable.
 */
package com.tornemex.ie.network.models.ad.daft.mortgage

import com.tornemex.ie.network.models.Paging
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MortgageComparisonResult(
    val results: List<Lender?>?,
    val paging: Paging?,
    val resultsSummary: String?
)
