/*
 * Carries from, pageSize, geolat, geolon and dealerRestrict values, each defaulting to zero or
 * false, for Moshi JSON encoding.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@JsonClass(generateAdapter = true)
@Mockable
class DealerDirectoryRequest(
    var from: Int = 0,
    var pageSize: Int = 0,
    var geolat: Long = 0L,
    var geolon: Long = 0L,
    var dealerRestrict: Boolean = false
)
