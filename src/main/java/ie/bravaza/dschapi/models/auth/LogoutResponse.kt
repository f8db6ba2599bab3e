/*
 * Logout reply holding a single response string.
 */
package ie.bravaza.dschapi.models.auth

class LogoutResponse(
    val response: String
)
