/*
 * Creates a new NewAccessTokenSourceImpl around the provided Context on every get() call, with no
 * caching in this factory.
 */
package com.tornemex.ie.di.app

import android.content.Context

import com.tornemex.ie.core.auth.NewAccessTokenSourceImpl

import dagger.internal.Provider

class AppModule_ProvideNewTokenSourceFactory(
    module: AppModule,
    private val contextProvider: Provider<Context>
) : Provider<NewAccessTokenSourceImpl> {

    override fun get(): NewAccessTokenSourceImpl = NewAccessTokenSourceImpl(contextProvider.get())
}
