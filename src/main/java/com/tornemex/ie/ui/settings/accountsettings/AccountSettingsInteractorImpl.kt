/*
 * Implements AccountSettingsInteractor by passing each call to SPRepository. Before each call it
 * reads the user id from shared preferences through the context.
 */
package com.tornemex.ie.ui.settings.accountsettings

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsInteractor

/**
 * Both calls are made for the user id stored at sign-in.
 */
class AccountSettingsInteractorImpl(
    val context: Context,
    val loginManager: DaftLoginManager,
    val repository: SPRepository
) : AccountSettingsInteractor {

    /**
     * The id is read again on every call, not cached, so a change of signed-in user applies to the
     * next call.
     */
    override suspend fun getUserInfo(): UserInfo =
        repository.getUserInfo(SharedDaftPreferencesUtils.getUserId(context))

    override suspend fun updateUserConsents(consent: Consent) {
        repository.updateUserConsents(SharedDaftPreferencesUtils.getUserId(context), consent)
    }
}
