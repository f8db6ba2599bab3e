/*
 * Label and text pair; both are required and non-null when read from JSON.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverviewItem(
    val label: String,
    val text: String
)
