/*
 * Assembles a new HomeScreenPresenterImpl on each get() call from ten injected providers: the
 * view, the home-screen and last-search interactors, the navigation callback, the permission
 * controller, analytics, two RxJava schedulers, a coroutine context and a Context. The presenter
 * is where these pieces meet, so each provider is resolved once per call and the results are
 * passed positionally.
 */
package com.tornemex.ie.di.fragment.fragmentmodules

import android.content.Context

import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.permissions.interfaces.PermissionController
import com.tornemex.ie.ui.main.homescreen.HomeScreenInteractor
import com.tornemex.ie.ui.main.homescreen.HomeScreenPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenView
import com.tornemex.ie.ui.main.homescreen.interfaces.LastSearchInteractor
import com.tornemex.ie.ui.main.homescreen.interfaces.NavigationCallback

import dagger.internal.Provider

import io.reactivex.rxjava3.core.Scheduler

import kotlin.coroutines.CoroutineContext

class HomeScreenFragmentModule_BindPresenterFactory(
    module: HomeScreenFragmentModule,
    private val homeScreenViewProvider: javax.inject.Provider<HomeScreenView>,
    private val homeScreenInteractorProvider: javax.inject.Provider<HomeScreenInteractor>,
    private val lastSearchInteractorProvider: javax.inject.Provider<LastSearchInteractor>,
    private val navigationCallbackProvider: javax.inject.Provider<NavigationCallback>,
    private val permissionControllerProvider: Provider<PermissionController>,
    private val analyticsInteractorProvider: javax.inject.Provider<AnalyticsInteractor>,
    private val mainDispatcherProvider: javax.inject.Provider<CoroutineContext>,
    private val mainThreadSchedulerProvider: javax.inject.Provider<Scheduler>,
    private val dbThreadSchedulerProvider: javax.inject.Provider<Scheduler>,
    private val contextProvider: javax.inject.Provider<Context>
) : Provider<HomeScreenPresenterImpl> {

    override fun get(): HomeScreenPresenterImpl {
        // Arguments are not in field order: both schedulers come before the main dispatcher. The
        // two Scheduler values share a type, so swapping mainThreadSchedulerProvider and
        // dbThreadSchedulerProvider would still compile but would hand the presenter each
        // scheduler in the other's place.
        return HomeScreenPresenterImpl(
            homeScreenViewProvider.get(),
            homeScreenInteractorProvider.get(),
            lastSearchInteractorProvider.get(),
            navigationCallbackProvider.get(),
            permissionControllerProvider.get(),
            analyticsInteractorProvider.get(),
            mainThreadSchedulerProvider.get(),
            dbThreadSchedulerProvider.get(),
            mainDispatcherProvider.get(),
            contextProvider.get()
        )
    }
}
