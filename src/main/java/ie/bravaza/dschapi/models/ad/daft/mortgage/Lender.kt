/*
 * Holds one lender's quoted mortgage figures as nullable strings, with a broker-only flag and
 * best-for tags.
 */
package ie.bravaza.dschapi.models.ad.daft.mortgage

data class Lender (
    val lender: String?,
    val monthlyRepayments: String?,
    val rate: String?,
    val aprc: String?,
    val rateType: String?,
    val fixedRateTerm: String?,
    val accessViaBrokerOnly: Boolean?,
    val bestFor: List<String>?
)
