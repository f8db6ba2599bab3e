/*
 * Wraps a nullable lender list together with paging data and a summary string.
 */
package ie.bravaza.dschapi.models.ad.daft.mortgage

import ie.bravaza.dschapi.models.Paging

data class MortgageComparisonResult (
    val results : List<Lender>?,
    val paging: Paging?,
    val resultsSummary: String?,
)
