/*
 * Holds details for creating a user account; termsAccepted defaults to true when omitted.
 */
package ie.bravaza.dschapi.models.userstore

data class CreateNewUserParams(
    val email: String,
    val firstName: String,
    val lastName: String,
    val password: String,
    val description: String,
    val receiveEmail: Boolean,
    val receiveNotification: Boolean,
    val termsAccepted: Boolean = true
)
