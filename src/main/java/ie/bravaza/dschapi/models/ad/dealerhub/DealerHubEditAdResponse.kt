/*
 * Carries an edited ad's data as read by Moshi's generated adapter. The JSON keys "header" and
 * "attributes" map to title and motorDetails, and missing keys fall back to empty strings, zero
 * prices, an empty photo list or null.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealerHubEditAdResponse(
		val publisherPhone: String? = null,
		val county: String? = null,
		val description: String = "",
		val section: String = "",
		val photos: List<DealerHubPlaceAdPhoto> = listOf(),
		val emailResponse: Boolean? = null,
		val sterlingPrice: Float = 0F,
		val wanted: Boolean? = null,
		val price: Float = 0F,
		val publisherName: String? = null,
		@Json(name = "header") val title: String = "",
		val currency: String = "",
		@Json(name = "attributes") val motorDetails: DealerHubMotorDetails? = null,
		val publisherEmail: String? = null,
		val state: String? = null
)
