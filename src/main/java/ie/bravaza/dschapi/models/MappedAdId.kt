/*
 * Pairs an integer id with a site string for Moshi JSON.
 */
package ie.bravaza.dschapi.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappedAdId (
    val id: Int,
    val site: String
)
