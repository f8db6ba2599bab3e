/*
 * Immutable value type carrying one required status string; equality compares status.
 */
package ie.bravaza.dschapi.models.ad

data class BuyingBudgetCalculatorStatus(
    val status: String,
)
