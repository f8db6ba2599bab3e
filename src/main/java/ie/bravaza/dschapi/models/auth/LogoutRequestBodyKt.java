/*
 * Holds one private constant, the request type string "refresh_token".
 */
package ie.bravaza.dschapi.models.auth;

public final class LogoutRequestBodyKt {

	private final static String REQUEST_TYPE_FOR_LOGOUT = "refresh_token";

}
