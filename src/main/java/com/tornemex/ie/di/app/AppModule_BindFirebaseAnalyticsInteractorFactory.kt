/*
 * Creates a new FirebaseAnalyticsInteractorImpl on each get(), using whatever Context its provider
 * supplies.
 */
package com.tornemex.ie.di.app

import android.content.Context
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import dagger.internal.Provider

class AppModule_BindFirebaseAnalyticsInteractorFactory(
  @JvmField val module: AppModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>
) : Provider<FirebaseAnalyticsInteractorImpl> {

  override fun get(): FirebaseAnalyticsInteractorImpl {
    val context: Context = contextProvider.get()
    return FirebaseAnalyticsInteractorImpl(context)
  }
}
