/*
 * Holds a dealer's details; when JSON omits keys, id defaults to -1, numberOfLiveAds to 0 and the
 * flag to false.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Dealer(
	var id: Int = -1,
	var name: String? = null,
	var featureSet: String? = null,
	var numberOfLiveAds: Int = 0,
	var county: String? = null,
	var dealerType: String? = null,
	var isGreenlightVerified: Boolean = false
)
