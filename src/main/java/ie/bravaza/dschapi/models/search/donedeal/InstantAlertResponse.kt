package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

/** Wraps the Instant Alert response model */
@JsonClass(generateAdapter = true)
@Mockable
class InstantAlertResponse(var instantAlert: Boolean = false) : ApiResponse()
