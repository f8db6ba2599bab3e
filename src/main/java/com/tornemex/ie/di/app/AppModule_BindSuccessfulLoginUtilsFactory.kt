/*
 * Builds SuccessfulLoginUtilsImpl from the injected Context and an SPRepository obtained from
 * SPRepository_Factory. The class is internal, so it is visible only within its Kotlin compilation
 * module, and each get() returns a new instance.
 */
package com.tornemex.ie.di.app

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.api.singleplatform.SPRepository_Factory
import com.tornemex.ie.ui.login.SuccessfulLoginUtilsImpl
import dagger.internal.Provider

internal class AppModule_BindSuccessfulLoginUtilsFactory(
  module: AppModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>,
  @JvmField val spRepositoryProvider: SPRepository_Factory
) : Provider<SuccessfulLoginUtilsImpl> {

  override fun get(): SuccessfulLoginUtilsImpl {
    val context: Context = contextProvider.get()
    val spRepository: SPRepository = spRepositoryProvider.get()
    return SuccessfulLoginUtilsImpl(context, spRepository)
  }
}
