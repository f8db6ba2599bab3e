/*
 * Receives the result of an AppAuth service-configuration fetch. When a configuration arrives, it
 * builds an authorization-code request that carries the captcha token and the recaptcha site key
 * as extra parameters, then launches it for a result. The stored activity and request code let the
 * caller match the browser result in its own result handling. Launch failures and fetch errors are
 * recorded through CrashlyticsUtil, and nothing else is told about them.
 */
package app.auth.sso

import android.app.Activity
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.AuthConfiguration
import com.tornemex.ie.core.auth.SingleSignOnManager
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class SsoAuthRequestStarter(
    private val ssoManager: SingleSignOnManager,
    private val authConfig: AuthConfiguration,
    private val activity: Activity,
    private val authService: AuthorizationService?,
    private val requestCode: Int,
    private val captchaToken: String
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(serviceConfiguration: AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
        // The site key is read before the null check, so it is read even when the fetch failed.
        val captchaKey = ssoManager.recaptchaManager.siteKey
        // A null configuration starts nothing and records the fetch error.
        if (serviceConfiguration != null) {

            // Set request data (captchaToken and captchaKey)
            val additionalParams = mapOf(
                Pair("captchaToken", captchaToken),
                Pair("captchaKey", captchaKey))

            // The non-null assertions on client id, redirect URI and scope sit outside the try
            // block, so a missing value throws out of this callback instead of being recorded.
            val authRequestBuilder = AuthorizationRequest.Builder(
                serviceConfiguration,
                authConfig.mClientId!!,
                ResponseTypeValues.CODE,
                authConfig.mRedirectUri!!
            )
            authRequestBuilder.setScope(authConfig.mAuthorizationScope!!)
            // Each extra parameter is sent in the authorization request alongside the standard
            // fields.
            authRequestBuilder.setAdditionalParameters(additionalParams)

            // Build the request from the values held by the builder
            val authRequest = authRequestBuilder.build()

            try {
                val authIntent = authService?.getAuthorizationRequestIntent(authRequest)
                // The request code comes back with the result, so the activity can tell this
                // sign-in apart from other results.
                activity.startActivityForResult(authIntent, requestCode)
                // override the transition animation
                activity.overridePendingTransition(R.anim.switch_activity_up_in, R.anim.switch_activity_nothing)
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)
            }
        } else if (ex != null) {
            // When both the configuration and the exception are null, the callback does nothing.
            CrashlyticsUtil.recordException(ex)
        }
    }
}
