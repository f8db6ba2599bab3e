/*
 * Holds an ephemeral key response read from JSON, with every field nullable and defaulting to
 * null; keyObject and associatedObjects are mapped to the JSON names "object" and
 * "associated_objects".
 */
package ie.bravaza.dschapi.models.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DDEphemeralKeyResponse(
    val created: Int? = null,
    val expires: Int? = null,
    val id: String? = null,
    val livemode: Boolean? = null,
    @Json(name = "object")
    val keyObject: String? = null,
    val secret: String? = null,
    @Json(name = "associated_objects")
    val associatedObjects: List<EphemeralKeyAssociatedObject>? = null,
)
