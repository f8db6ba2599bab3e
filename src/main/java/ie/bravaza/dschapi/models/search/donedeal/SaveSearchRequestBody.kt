/*
 * Bundles description, frequency, name and search criteria for saving a search; every field is
 * non-null.
 */
package ie.bravaza.dschapi.models.search.donedeal

open class SaveSearchRequestBody(
    open val description: String,
    val frequency: SaveSearchFrequency,
    val name: String,
    val search: SearchApiRequestBody
)
