package com.tornemex.ie.ui.myaccount

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.network.models.auth.LogoutStatus
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import io.reactivex.rxjava3.core.Single

/**
 * The my-account tab reads stored user details through preferences (the app context), calls the
 * account API through apiService and reads remote config through remoteConfigRepository.
 */
class MyAccountInteractorImpl(
    val context: Context,
    val apiService: SPRepository,
    val remoteConfigRepository: RemoteConfigHelper
) : MyAccountInteractor {

    val preferences: Context = context

    /** Ends the native session of the stored user on the sign-in server. */
    override fun logout(): Single<LogoutStatus> =
        apiService.api.nativeLoginManager.logout(PreferencesManager.getStringPreference(context, "first_name", ""))
}
