/*
 * Holds a named filter with its list of string values.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
  val name: String,
  val values: List<String>
)
