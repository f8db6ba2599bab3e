/*
 * Shared header names, the bearer token type and a default page size for requests.
 */
package com.tornemex.ie.network

object ApiConstants {

    // Header keys
    const val HEADER_RECAPTCHA_ACTION = "Recaptcha-Action"
    const val HEADER_RECAPTCHA_TOKEN = "Recaptcha-Token"

    const val TOKEN_TYPE_BEARER = "Bearer"

    const val DEFAULT_RESULTS_PER_PAGE = 25
}
