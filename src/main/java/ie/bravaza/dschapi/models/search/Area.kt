/*
 * Holds one search area with its display names and optional property counts.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Area(
    val id: Int,
    val displayName: String,
    val displayValue: String,
    val propertyCount: PropertyCount? = null
)
