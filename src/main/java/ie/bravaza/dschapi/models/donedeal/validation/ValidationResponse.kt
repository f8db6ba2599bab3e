package ie.bravaza.dschapi.models.donedeal.validation

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

/**
 * An ApiResponse that also names the rejected field: code, field and message, as read by
 * ValidationResponseJsonAdapter. VehicleLookupResponse extends it.
 */
@Mockable
@JsonClass(generateAdapter = true)
open class ValidationResponse : ApiResponse() {
    var code: Int = 0
    var field: String? = null
    var message: String? = null
}
