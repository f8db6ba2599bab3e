/*
 * Hands out FirebaseMessaging's default instance; the Firebase app must already be initialised, or
 * getInstance throws.
 */
package com.tornemex.ie.di.app

import com.google.firebase.messaging.FirebaseMessaging
import dagger.internal.Provider

class AppModule_BindFirebaseMessagingFactory(
  @JvmField val module: AppModule
) : Provider<FirebaseMessaging> {

  override fun get(): FirebaseMessaging {
    return FirebaseMessaging.getInstance()
  }
}
