/*
 * Exposes the adDetailsApi property of the provided Api as its own binding. It fails with a
 * NullPointerException at injection time when that property is null.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.network.Api
import com.tornemex.ie.network.api.AdDetailsApi
import dagger.internal.Preconditions
import dagger.internal.Provider

class AppModule_ProvideAdDetailsApiFactory(
  module: AppModule,
  @JvmField val apiProvider: Provider<Api>
) : Provider<AdDetailsApi> {

  override fun get(): AdDetailsApi {
    val api: Api = apiProvider.get()
    val adDetailsApi = api.adDetailsApi
    Preconditions.checkNotNullFromProvides(adDetailsApi)
    return adDetailsApi
  }
}
