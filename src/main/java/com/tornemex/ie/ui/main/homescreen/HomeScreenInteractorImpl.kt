/*
 * Gives the home screen a login check backed by shared preferences. isUserLoggedIn reads through
 * the login manager's context, so the injected manager must be a DaftLoginManagerImpl or the cast
 * throws.
 */
package com.tornemex.ie.ui.main.homescreen

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager

class HomeScreenInteractorImpl(
        val context: Context,
        val repository: SPRepository,
        val loginManager: DaftLoginManager,
        val analyticsInteractor: AnalyticsInteractor
) : HomeScreenInteractor {
    fun isUserLoggedIn(): Boolean {
        val username: String = SharedDaftPreferencesUtils.getUserName(context)
        // Uses the login manager's context, not this interactor's own context property.
        return SharedDaftPreferencesUtils.isUserLoggedIn((loginManager as DaftLoginManagerImpl).context)
    }
}
