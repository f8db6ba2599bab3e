/*
 * Holds one report reason's id, title and text, all optional with defaults.
 */
package ie.bravaza.dschapi.models.ad

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ReportAdReasonDto(
    val id: Int? = 0,
    val title: String? = null,
    val text: String? = null,
)
