/*
 * Login result: success with a token string, rejected credentials, or a general error.
 */
package ie.bravaza.dschapi.models.auth

sealed class LoginStatus {
    data class Success(val jsonWebToken: String) : LoginStatus()
    data class InvalidCredentials(val message: String) : LoginStatus()
    data class GeneralLoginError(val message: String?) : LoginStatus()
}
