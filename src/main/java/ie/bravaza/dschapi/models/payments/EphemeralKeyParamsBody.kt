/*
 * Holds a single required apiVersion string, with no JSON annotations.
 */
package ie.bravaza.dschapi.models.payments

data class EphemeralKeyParamsBody(
    val apiVersion: String,
)
