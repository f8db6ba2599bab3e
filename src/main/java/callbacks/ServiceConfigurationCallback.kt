package callbacks

import android.app.Activity
import com.tornemex.ie.core.auth.AuthConfiguration
import com.tornemex.ie.core.auth.AuthStateManager
import com.tornemex.ie.core.auth.SingleSignOnManager
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest

/**
 * Ends the single sign-on session once the service configuration has been retrieved: opens the
 * end-session page with the signed-in ID token as hint, for result 259. The hint is read when the
 * logout starts, before the local sign-out drops the stored auth state.
 */
class ServiceConfigurationCallback(
    ssoManager: SingleSignOnManager,
    private val authConfig: AuthConfiguration,
    private val activity: Activity,
    private val authService: AuthorizationService?
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    private val idToken: String? = AuthStateManager.getAuthState(activity).idToken

    override fun onFetchConfigurationCompleted(serviceConfiguration: AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
        // A null configuration or service starts no end-session flow.
        if (serviceConfiguration == null || authService == null) return
        val request = EndSessionRequest.Builder(serviceConfiguration)
            .setIdTokenHint(idToken)
            .setPostLogoutRedirectUri(authConfig.mRedirectUri!!)
            .build()
        activity.startActivityForResult(authService.getEndSessionRequestIntent(request), 259)
    }
}
