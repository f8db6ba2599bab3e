/*
 * Key and display name pair, both required, serialized through Moshi.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Facility(
    val key: String,
    val name: String,
)
