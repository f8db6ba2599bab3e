package ie.bravaza.dschapi.models.auth;

/**
 * Both values leave the user logged out; only the cause differs.
 */
public enum LogoutStatus {
	/**
	 * The user was ALREADY logged out
	 */
	USER_ALREADY_LOGOUT,
	/**
	 * Logout was successful
	 */
	LOGOUT_SUCCESS
}
