/*
 * Builds a Retrofit whose base URL is the googleMapHost preference. Each get() pulls an
 * OkHttpClient, a Gson converter and an RxJava 3 call adapter from their providers and combines
 * them into a new instance. Service interfaces created from it parse bodies with Gson and may
 * return RxJava 3 types.
 */
package com.tornemex.ie.di.api

import com.tornemex.ie.core.ApiPreferences
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule_ProvideGeoRetrofitFactory(
  module: NetworkModule,
  @JvmField val okHttpClientProvider: javax.inject.Provider<OkHttpClient>,
  @JvmField val gsonConverterFactoryProvider: javax.inject.Provider<GsonConverterFactory>,
  @JvmField val rxAdapterFactoryProvider: Provider<RxJava3CallAdapterFactory>
) : Provider<Retrofit> {

  override fun get(): Retrofit {
    val okHttpClient: OkHttpClient = okHttpClientProvider.get()
    val gsonConverterFactory: GsonConverterFactory = gsonConverterFactoryProvider.get()
    val rxAdapterFactory: RxJava3CallAdapterFactory = rxAdapterFactoryProvider.get()
    // Retrofit.Builder throws if googleMapHost is not a valid HTTP URL or its path lacks a
    // trailing slash. The host is read fresh on each call, so a changed preference affects only
    // later builds.
    return Retrofit.Builder()
        .baseUrl(ApiPreferences.getInstance().googleMapHost)
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxAdapterFactory)
        .build()
  }
}
