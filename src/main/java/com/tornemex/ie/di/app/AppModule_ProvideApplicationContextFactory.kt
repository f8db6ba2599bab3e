/*
 * Returns the application context of the bound Application, so consumers get a Context tied to the
 * process rather than to any activity.
 */
package com.tornemex.ie.di.app

import android.app.Application
import android.content.Context
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class AppModule_ProvideApplicationContextFactory(
  module: AppModule,
  @JvmField val application: InstanceFactory<out Application>
) : Provider<Context> {

  override fun get(): Context {
    val app: Context = application.get()
    return app.applicationContext
  }
}
