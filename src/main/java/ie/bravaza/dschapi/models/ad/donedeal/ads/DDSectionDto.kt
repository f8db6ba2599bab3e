/*
 * Describes one section as parsed from JSON; sections nest through subSections, and id and name
 * can be reassigned after parsing.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DDSectionDto(
    var id: String?,
    var name: String,
    val title: String?,
    val displayName: String,
    val parentName: String?,
    val containsSubsections: Boolean,
    val showInPlaceAd: Boolean,
    val subSections: List<DDSectionDto>?
)
