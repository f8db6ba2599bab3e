/*
 * Builds an AnalyticsInteractorImpl from the Tableau and Firebase analytics objects its two
 * providers return, in that argument order. Each get() resolves both providers and constructs a
 * new interactor, so any sharing of instances depends on how those providers are scoped.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.tableau.TableauAnalytics
import dagger.internal.Provider

class AppModule_BindAnalyticsInteractorFactory(
  module: AppModule,
  @JvmField val tableauAnalyticsProvider: javax.inject.Provider<TableauAnalytics>,
  @JvmField val firebaseAnalyticsProvider: Provider<FirebaseAnalyticsInteractor>
) : Provider<AnalyticsInteractorImpl> {

  override fun get(): AnalyticsInteractorImpl {
    val tableauAnalytics: TableauAnalytics = tableauAnalyticsProvider.get()
    val firebaseAnalytics: FirebaseAnalyticsInteractor = firebaseAnalyticsProvider.get()
    return AnalyticsInteractorImpl(tableauAnalytics, firebaseAnalytics)
  }
}
