/*
 * Builds the MigratedMDRetrofitApiService by wrapping a RetrofitFactoryImpl in a RetrofitService
 * and asking it for that interface. The factory is created with the injected Context and a JSON
 * media type carrying a versions=1 parameter. Every get() creates the factory, wrapper and service
 * anew.
 */
package com.tornemex.ie.di.api

import android.content.Context
import com.tornemex.ie.api.retrofit.RetrofitFactoryImpl
import com.tornemex.ie.api.retrofit.RetrofitService
import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService
import dagger.internal.Provider

class NetworkModule_ProvidePlaceAdDapiRetrofitFactory(
  @JvmField val module: NetworkModule,
  @JvmField val contextProvider: javax.inject.Provider<Context>
) : Provider<MigratedMDRetrofitApiService> {

  override fun get(): MigratedMDRetrofitApiService {
    val context: Context = contextProvider.get()
    return RetrofitService(RetrofitFactoryImpl(context, "application/json;versions=1"))
        .createService(MigratedMDRetrofitApiService::class.java)
  }
}
