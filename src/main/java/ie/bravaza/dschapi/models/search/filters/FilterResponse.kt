/*
 * A named response holding the filters shown by default and a nullable list of filters hidden by
 * default.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterResponse(
    val name: String,
    val showByDefault: List<BaseFilter>,
    val hideByDefault: List<BaseFilter>?
)
