/*
 * Holds one section's numeric id and five optional text fields, which Moshi reads from and writes
 * to JSON.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdUpdateSectionDto(
    var id: Int = 0,
    var title: String? = null,
    var subdomain: String? = null,
    var description: String? = null,
    var displayName: String? = null,
    var name: String? = null,
)
