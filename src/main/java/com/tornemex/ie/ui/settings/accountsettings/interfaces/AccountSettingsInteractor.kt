package com.tornemex.ie.ui.settings.accountsettings.interfaces

import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.network.models.auth.userinfo.UserInfo

/**
 * Reads the signed-in user's details and saves their contact consents.
 */
interface AccountSettingsInteractor {
    suspend fun getUserInfo(): UserInfo

    suspend fun updateUserConsents(consent: Consent)
}
