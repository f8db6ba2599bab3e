/*
 * Adds username-password login and logout against the dealer hub auth API on top of the native
 * login manager.
 */
package ie.bravaza.dschapi.utils

import android.os.Build
import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.api.dealerhub.DealerHubAuthApi
import ie.bravaza.dschapi.models.auth.LoginResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

class DealerHubLoginManagerImpl(
    private val nativeAuthApi: NativeAuthApi,
    private val dealerHubAuthApi: DealerHubAuthApi,
    private val tokenManager: TokenManager
) : NativeLoginManagerImpl(nativeAuthApi, tokenManager) {

    override fun dealerHubLogin(username: String, password: String): Single<LoginResponse> {
        // Uses the password grant and a client label built from the device's manufacturer, model
        // and build ID; the token response is returned to the caller and is not stored here.
        return dealerHubAuthApi.requestAuthToken(
            username,
            password,
            "password",
            "Android - ${Build.MANUFACTURER} ${Build.MODEL} ${Build.ID}"
        )
    }

    override fun dealerHubLogout(): Single<ResponseBody> {
        // Tokens are cleared only after the server confirms logout; on error they stay.
        return dealerHubAuthApi.logout().doOnSuccess { tokenManager.clearTokens() }
    }
}
