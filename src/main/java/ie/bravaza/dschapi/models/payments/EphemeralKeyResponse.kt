/*
 * Has the same fields and null defaults as DDEphemeralKeyResponse, but lacks JsonClass, and
 * associatedObjects has no Json name mapping.
 */
package ie.bravaza.dschapi.models.payments

import com.squareup.moshi.Json

data class EphemeralKeyResponse(
    val created: Int? = null,
    val expires: Int? = null,
    val id: String? = null,
    val livemode: Boolean? = null,
    @Json(name = "object")
    val keyObject: String? = null,
    val secret: String? = null,
    val associatedObjects: List<EphemeralKeyAssociatedObject>? = null,
)
