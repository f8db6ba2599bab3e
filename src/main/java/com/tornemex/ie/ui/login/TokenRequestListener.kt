/*
 * Callback for a token request: either the tokens with an optional user id, or an error.
 */
package com.tornemex.ie.ui.login

import com.tornemex.ie.network.utils.AccessTokenWithType

internal interface TokenRequestListener {

    fun onTokenReceived(
        accessTokenWithType: AccessTokenWithType,
        idToken: String,
        userId: Int?
    )

    fun onTokenError()
}
