package com.tornemex.ie.di.api

import android.content.Context
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.environment.DebugEnvironment
import com.tornemex.ie.network.environment.ProductionEnvironment
import com.tornemex.ie.network.utils.NewAccessTokenSource
import com.tornemex.ie.util.getAppVersionName
import dagger.internal.Provider

class ApiModule_ProvideApiForUserBuildFactory(
  module: ApiModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>,
  @JvmField val newAccessTokenSourceProvider: Provider<NewAccessTokenSource>
) : Provider<Api> {

  /**
   * Builds a new Api on every call. The debug flag is read once, here, so flipping it later leaves
   * existing instances on their old environment.
   */
  override fun get(): Api {
    val context: Context = contextProvider.get()
    val newAccessTokenSource: NewAccessTokenSource = newAccessTokenSourceProvider.get()
    // The brand is fixed; the app version is read from the installed package.
    val api = Api(Brand.DAFT, getAppVersionName(context), newAccessTokenSource, context)
    // The debug server flag picks the environment the API talks to
    if (PreferencesManager.getBooleanPreference(context, "DEBUG_SERVER_ON", false)) {
      api.environment = DebugEnvironment()
    } else {
      api.environment = ProductionEnvironment()
    }
    return api
  }
}
