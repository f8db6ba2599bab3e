/*
 * Builds the login presenter from the successful-login utilities, the FirebaseMessaging instance
 * and a CoroutineContext. The last provider is named contextProvider but yields a coroutine
 * context, not an Android Context; the differing types keep the two from being swapped here. Each
 * get() returns a fresh presenter.
 */
package com.tornemex.ie.di.app

import com.tornemex.ie.ui.login.DaftLoginManagerPresenterImpl
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import com.google.firebase.messaging.FirebaseMessaging
import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext

internal class AppModule_BindDaftLoginPresenterFactory(
  module: AppModule,
  @JvmField val debugUtilsProvider: javax.inject.Provider<SuccessfulLoginUtils>,
  @JvmField val firebaseMessagingProvider: Provider<FirebaseMessaging>,
  @JvmField val contextProvider: javax.inject.Provider<CoroutineContext>
) : Provider<DaftLoginManagerPresenterImpl> {

  override fun get(): DaftLoginManagerPresenterImpl {
    val debugUtils: SuccessfulLoginUtils = debugUtilsProvider.get()
    val firebaseMessaging: FirebaseMessaging = firebaseMessagingProvider.get()
    val context: CoroutineContext = contextProvider.get()
    return DaftLoginManagerPresenterImpl(debugUtils, firebaseMessaging, context)
  }
}
