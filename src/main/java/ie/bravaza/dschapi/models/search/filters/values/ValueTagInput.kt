/*
 * Holds an initial-load flag and a URL, both required in JSON.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueTagInput(
  val initialLoad: Boolean,
  val url: String
)
