/*
 * Holds the user fields returned after a profile is saved, on top of whatever ApiResponse carries.
 * isVerifiableNumber defaults to false and every other field to null.
 */
package ie.bravaza.dschapi.models.donedeal.profile

import ie.bravaza.dschapi.models.auth.donedeal.Verification
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

@Mockable
class SaveUserResponse(
        var displayName: String? = null,
        var userId: Int? = null,
        var registrationdate: String? = null,
        var verification: Verification? = null,
        var isVerifiableNumber: Boolean = false) : ApiResponse()
