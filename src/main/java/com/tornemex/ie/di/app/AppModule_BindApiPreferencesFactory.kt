/*
 * Returns whatever ApiPreferences.getInstance() gives, so injected code and direct callers use the
 * same accessor.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.core.ApiPreferences
import dagger.internal.Provider

class AppModule_BindApiPreferencesFactory(
  @JvmField val module: AppModule
) : Provider<ApiPreferences> {

  override fun get(): ApiPreferences {
    return ApiPreferences.getInstance()
  }
}
