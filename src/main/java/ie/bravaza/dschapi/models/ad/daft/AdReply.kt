/*
 * Immutable pair of an optional count and an optional enquiry flag.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdReply(
    val count: Int?,
    val isEnquired: Boolean?,
)
