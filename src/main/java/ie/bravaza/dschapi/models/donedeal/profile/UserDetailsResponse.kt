/*
 * Holds a user's profile details returned by the API, extending ApiResponse with contact,
 * location, trader, verification and consent fields. The boolean flags default to false and every
 * other field to null. Unlike in SaveUserResponse, userId is a String here.
 */
package ie.bravaza.dschapi.models.donedeal.profile

import ie.bravaza.dschapi.models.auth.donedeal.UsageTerms
import ie.bravaza.dschapi.models.auth.donedeal.Verification
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

@Mockable
class UserDetailsResponse(var name: String? = null,
                          var email: String? = null,
                          var telephone: String? = null,
                          var userId: String? = null,
                          var county: String? = null,
                          var town: String? = null,
                          var newsletter: Boolean = false,
                          var passwordUpdateDate: String? = null,
                          var trader: Boolean = false,
                          var tradername: String? = null,
                          var traderaddress: String? = null,
                          var tradervatnumber: String? = null,
                          var verification: Verification? = null,
                          var isVerifiableNumber: Boolean = false,
                          var consent: UsageTerms? = null) : ApiResponse() {
    /**
     * Both accessors only return the backing properties, so assigning newsletter or
     * isVerifiableNumber changes what they report.
     */
    fun hasNewsletter(): Boolean {
        return newsletter
    }
    fun hasVerifiableNumber(): Boolean = isVerifiableNumber
}
