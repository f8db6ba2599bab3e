/*
 * Holds the application context, repository, analytics interactor and login manager as public
 * properties for the home screen. PushTokenCompleteListener casts the home screen interactor to
 * this class to reach appContext.
 */
package com.tornemex.ie.ui.main.homescreen

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.main.homescreen.interfaces.HomeScreenActivityInteractor
import kotlin.coroutines.CoroutineContext

open class HomeScreenActivityInteractorImpl(
        val appContext: Context,
        val spRepository: SPRepository,
        val analyticsInteractor: AnalyticsInteractor,
        val daftLoginManager: DaftLoginManager,
        ioDispatcher: CoroutineContext
) : HomeScreenActivityInteractor {

}
