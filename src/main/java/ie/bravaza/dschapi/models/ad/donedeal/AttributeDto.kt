/*
 * A name/value string pair that Moshi maps to and from JSON.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AttributeDto(
    var name: String? = null,
    var value: String? = null
)
