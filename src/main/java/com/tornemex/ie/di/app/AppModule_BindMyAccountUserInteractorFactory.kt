/*
 * Builds MyAccountInteractorImpl from the injected Context, an SPRepository from
 * SPRepository_Factory and a RemoteConfigHelper constructed directly in get(). Each get() yields a
 * new interactor that has its own helper, passed in the order context, repository, helper.
 */
package com.tornemex.ie.di.app

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.api.singleplatform.SPRepository_Factory
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.remoteconfig.RemoteConfigHelper_Factory
import com.tornemex.ie.ui.myaccount.MyAccountInteractorImpl
import dagger.internal.Provider

class AppModule_BindMyAccountUserInteractorFactory(
  module: AppModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>,
  @JvmField val spRepositoryProvider: SPRepository_Factory,
  remoteConfigHelperFactory: RemoteConfigHelper_Factory
) : Provider<MyAccountInteractorImpl> {

  override fun get(): MyAccountInteractorImpl {
    val context: Context = contextProvider.get()
    val spRepository: SPRepository = spRepositoryProvider.get()
    // A new helper is built on each call instead of going through its factory
    val remoteConfig = RemoteConfigHelper()
    return MyAccountInteractorImpl(context, spRepository, remoteConfig)
  }
}
