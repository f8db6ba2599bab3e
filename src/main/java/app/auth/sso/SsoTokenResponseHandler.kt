/*
 * Handles the end of a token exchange. It first stores the response or exception in
 * AuthStateManager, then either gives the listener a typed access token with the id token or
 * reports an error. Success needs a token type, an access token and an id token all present. If
 * any one is missing, the error path runs even when no exception came back.
 */
package app.auth.sso

import android.content.Context
import com.tornemex.ie.core.auth.AuthStateManager
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.TokenRequestListener
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

internal class SsoTokenResponseHandler(
    private val context: Context,
    private val listener: TokenRequestListener,
    private val identityManager: Int?, /* Can be null */
    private val singleSignOnManager: SingleSignOnManager
) : AuthorizationService.TokenResponseCallback {

    override fun onTokenRequestCompleted(
        response: TokenResponse?,
        exception: AuthorizationException?
    ) {
        // The update runs before any check, so auth state is stored for success and failure alike.
        AuthStateManager.updateAfterTokenResponse(response, exception, context)

        val tokenType = response?.tokenType
        val accessToken = response?.accessToken

        if (tokenType != null && accessToken != null) {
            val idToken = response?.idToken
            if (idToken != null) {
                listener.onTokenReceived(
                    AccessTokenWithType(tokenType, accessToken),
                    idToken,
                    identityManager
                )
                // The early return keeps the error path below from running after a success.
                return
            }
        }
        // The exception may be null here when the response lacked one of the required fields.
        SingleSignOnManager.logAuthException(exception)
        listener.onTokenError()
    }
}
