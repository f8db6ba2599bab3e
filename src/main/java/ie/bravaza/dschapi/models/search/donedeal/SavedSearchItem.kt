/*
 * Describes one saved search with required, non-null fields, a mutable frequency and an
 * overridable description.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SavedSearchItem(
    val id: Int,
    open val description: String,
    var frequency: SaveSearchFrequency,
    val name: String,
    val search: SearchApiRequestBody
)
