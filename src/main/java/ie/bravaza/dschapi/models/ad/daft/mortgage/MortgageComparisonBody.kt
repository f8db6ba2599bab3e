/*
 * Carries the three required string inputs for a mortgage comparison request.
 */
package ie.bravaza.dschapi.models.ad.daft.mortgage

data class MortgageComparisonBody(
    val mortgageAmount: String,
    val propertyValue: String,
    val term: String
)
