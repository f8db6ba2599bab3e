/*
 * Logs the user out by handing the stored user name to the native login manager of the API that
 * the repository holds.
 */
package com.tornemex.ie.ui.myaccount

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.models.auth.LogoutStatus
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import io.reactivex.rxjava3.core.Single

class MyAccountInteractorImpl(
    val context: Context,
    val apiService: SPRepository,
    val remoteConfigRepository: RemoteConfigHelper
) : MyAccountInteractor {

    /**
     * The user name is read when logout() is called, not when the returned Single is subscribed.
     */
    override fun logout(): Single<LogoutStatus> =
        apiService.api.nativeLoginManager.logout(SharedDaftPreferencesUtils.getUserName(context))
}
