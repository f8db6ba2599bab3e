package app.auth.sso

import android.app.Activity
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.AuthConfiguration
import com.tornemex.ie.core.auth.SingleSignOnManager
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import java.util.Collections
import java.util.HashMap

/**
 * Starts the authorization request once the service configuration has been retrieved, sending the
 * captcha token and key as additional parameters.
 */
class SsoAuthRequestStarter(
    private val ssoManager: SingleSignOnManager,
    private val authConfig: AuthConfiguration,
    private val activity: Activity,
    private val authService: AuthorizationService?,
    private val requestCode: Int,
    private val captchaToken: String
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun a(serviceConfiguration: AuthorizationServiceConfiguration?) {
        val captchaKey = ssoManager.recaptchaManager.captchaKey
        // A null configuration starts nothing and records no error.
        if (serviceConfiguration != null) {

            // Set request data (captchaToken and captchaKey)
            val additionalParams = mapOf(
                Pair("captchaToken", captchaToken),
                Pair("captchaKey", captchaKey))

            // clientId, redirectUri and authorizationScope are asserted non-null, so a missing
            // value throws here, outside the try below.
            val authRequestBuilder = AuthorizationRequest.Builder(
                serviceConfiguration,
                authConfig.clientId!!,
                authConfig.redirectUri!!
            )
            authRequestBuilder.b(authConfig.authorizationScope!!)
            authRequestBuilder.setAdditionalParameters(additionalParams)

            // Build the request from the values held by the builder
            val authRequest = AuthorizationRequest(
                authRequestBuilder.a,
                authRequestBuilder.b,
                authRequestBuilder.c,
                authRequestBuilder.d,
                null,
                null,
                null,
                null,
                authRequestBuilder.e,
                authRequestBuilder.f,
                authRequestBuilder.g,
                authRequestBuilder.h,
                authRequestBuilder.i,
                authRequestBuilder.j,
                null,
                null,
                null,
                Collections.unmodifiableMap(HashMap(authRequestBuilder.k))
            )

            // Any exception while building the intent or starting the activity is recorded to
            // Crashlytics instead of being propagated.
            try {
                val authIntent = if (authService != null) {
                    val requestIntent = authService.d(authRequest, authService.a().a())
                    AuthorizationManagementActivity.K(authService.a, authRequest, requestIntent)
                } else {
                    null
                }
                // The transition is applied only if starting the activity did not throw.
                activity.startActivityForResult(authIntent, requestCode)
                // override the transition animation
                activity.overridePendingTransition(R.anim.switch_activity_up_in, R.anim.switch_activity_nothing)
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)
            }
        }
    }
}
