/*
 * Builds a new HomeScreenInteractorImpl on every get() call from the Context, an SPRepository
 * obtained through its generated factory, the DaftLoginManager and the AnalyticsInteractor. Each
 * provider is asked once per call and the results are passed positionally, so the arguments must
 * stay aligned with the constructor if either side changes.
 */
package com.tornemex.ie.di.fragment.fragmentmodules

import android.content.Context

import com.tornemex.ie.api.singleplatform.SPRepository_Factory
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.main.homescreen.HomeScreenInteractorImpl

import dagger.internal.Provider

class HomeScreenFragmentModule_BindHomeScreenInteractorFactory(
    module: HomeScreenFragmentModule,
    private val contextProvider: javax.inject.Provider<Context>,
    private val spRepositoryProvider: SPRepository_Factory,
    private val daftLoginManagerProvider: javax.inject.Provider<DaftLoginManager>,
    private val analyticsInteractorProvider: javax.inject.Provider<AnalyticsInteractor>
) : Provider<HomeScreenInteractorImpl> {

    override fun get(): HomeScreenInteractorImpl {
        return HomeScreenInteractorImpl(
            contextProvider.get(),
            spRepositoryProvider.get(),
            daftLoginManagerProvider.get(),
            analyticsInteractorProvider.get()
        )
    }
}
