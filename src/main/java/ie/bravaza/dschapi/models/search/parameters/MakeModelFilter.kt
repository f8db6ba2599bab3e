/*
 * Search filter holding a required make plus optional model and trim.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeModelFilter(
    val make: String,
    val model: String? = null,
    val trim: String? = null
)
