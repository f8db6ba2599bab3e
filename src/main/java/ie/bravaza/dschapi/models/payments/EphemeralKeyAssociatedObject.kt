/*
 * Pairs a required non-null id and type for one associated object.
 */
package ie.bravaza.dschapi.models.payments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EphemeralKeyAssociatedObject(
    val id: String,
    val type: String,
)
