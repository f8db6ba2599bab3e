/*
 * Builds DaftLoginManagerImpl from eight dependencies: an Android Context, the successful-login
 * utilities, the Api, a JSON web token adapter, an SPRepository, a CoroutineContext, the login
 * presenter and the user-events use case. Two of them come from concrete factory classes rather
 * than javax providers. get() resolves every provider before calling the constructor, so any one
 * that throws stops construction.
 */
package com.tornemex.ie.di.app

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.api.singleplatform.SPRepository_Factory
import com.tornemex.ie.domain.usecase.analytics.user.LogUserEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.user.LogUserEventsUseCase_Factory
import com.tornemex.ie.network.Api
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManagerPresenter
import com.tornemex.ie.ui.login.interfaces.JsonWebTokenAdapter
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext

class AppModule_BindLoginManagerFactory(
  module: AppModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>,
  @JvmField val debugUtilsProvider: javax.inject.Provider<SuccessfulLoginUtils>,
  @JvmField val apiProvider: javax.inject.Provider<Api>,
  @JvmField val jsonWebTokenAdapterProvider: javax.inject.Provider<JsonWebTokenAdapter>,
  @JvmField val spRepositoryProvider: SPRepository_Factory,
  @JvmField val contextProvider2: javax.inject.Provider<CoroutineContext>,
  @JvmField val presenterProvider: Provider<DaftLoginManagerPresenter>,
  @JvmField val analyticsuseCaseProvider: LogUserEventsUseCase_Factory
) : Provider<DaftLoginManagerImpl> {

  override fun get(): DaftLoginManagerImpl {
    val context: Context = contextProvider.get()
    val debugUtils: SuccessfulLoginUtils = debugUtilsProvider.get()
    val api: Api = apiProvider.get()
    val jsonWebTokenAdapter: JsonWebTokenAdapter = jsonWebTokenAdapterProvider.get()
    val spRepository: SPRepository = spRepositoryProvider.get()
    // contextProvider2 supplies the CoroutineContext, while contextProvider above supplies the
    // Android Context.
    val context1: CoroutineContext = contextProvider2.get()
    val presenter: DaftLoginManagerPresenter = presenterProvider.get()
    val analyticsuseCase: LogUserEventsUseCase = analyticsuseCaseProvider.get()
    // Arguments are positional and do not follow field order: jsonWebTokenAdapter goes third,
    // before spRepository, and api goes sixth, after the coroutine context.
    return DaftLoginManagerImpl(context, debugUtils, jsonWebTokenAdapter, spRepository, context1, api,
        presenter, analyticsuseCase)
  }
}
