/*
 * Request body carrying a single required state string.
 */
package ie.bravaza.dschapi.models.ad.daft.placead

data class AdRelistBody(
    val state: String
)
