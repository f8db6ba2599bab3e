/*
 * Builds SavedSearchesMasterInteractorImpl from an SPRepository, the DaftLoginManager interface, a
 * CoroutineContext and an Android Context, in the order the providers are declared. The login
 * manager arrives through its interface, so whichever implementation the graph binds decides what
 * the interactor uses. Each get() builds a new interactor.
 */
package com.tornemex.ie.di.app

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.api.singleplatform.SPRepository_Factory
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterInteractorImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext

class AppModule_BindSavedSearchesMasterInteractorFactory(
  module: AppModule,
  @JvmField val spRepositoryProvider: SPRepository_Factory,
  @JvmField val loginManagerProvider: javax.inject.Provider<DaftLoginManager>,
  @JvmField val ioDispatcherProvider: javax.inject.Provider<CoroutineContext>,
  @JvmField val contextProvider: javax.inject.Provider<Context>
) : Provider<SavedSearchesMasterInteractorImpl> {

  override fun get(): SavedSearchesMasterInteractorImpl {
    val repository: SPRepository = spRepositoryProvider.get()
    val loginManager: DaftLoginManager = loginManagerProvider.get()
    // Typed as CoroutineContext, so any context element, not only a dispatcher, satisfies this
    // provider.
    val ioDispatcher: CoroutineContext = ioDispatcherProvider.get()
    val context: Context = contextProvider.get()
    return SavedSearchesMasterInteractorImpl(repository, loginManager, ioDispatcher, context)
  }
}
