/*
 * Three outcomes for a request's auth header: valid with a token, none, or invalid.
 */
package ie.bravaza.dschapi.models.auth

sealed class AuthHeader {
    data class Valid(val token: String) : AuthHeader()
    object NoAuth : AuthHeader()
    object Invalid : AuthHeader()
}
