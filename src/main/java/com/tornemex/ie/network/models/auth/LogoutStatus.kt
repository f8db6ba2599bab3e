/*
 * Lists two logout outcomes: the user was already logged out, or the logout succeeded.
 */
package com.tornemex.ie.network.models.auth

public enum class LogoutStatus {
    USER_ALREADY_LOGOUT,
    LOGOUT_SUCCESS}
