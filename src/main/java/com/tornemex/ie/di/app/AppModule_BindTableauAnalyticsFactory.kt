/*
 * Creates a new TableauAnalyticsImpl on each get(), around the AdDetailsApi its provider returns.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.core.analytics.tableau.TableauAnalyticsImpl
import com.tornemex.ie.network.api.AdDetailsApi
import dagger.internal.Provider

class AppModule_BindTableauAnalyticsFactory(
  module: AppModule,
  @JvmField val adDetailsApiProvider: Provider<AdDetailsApi>
) : Provider<TableauAnalyticsImpl> {

  override fun get(): TableauAnalyticsImpl {
    val adDetailsApi: AdDetailsApi = adDetailsApiProvider.get()
    return TableauAnalyticsImpl(adDetailsApi)
  }
}
