/*
 * Wraps the list of DDSectionDto sections carried under one JSON key.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DDSectionResponseDto(
    var homepageSectionViewWithSubsections: List<DDSectionDto>
)
