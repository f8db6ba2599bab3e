/*
 * Each get() asks the provider for a Retrofit and calls create on it. That produces a new
 * RetrofitGeoApiService proxy whose calls use that Retrofit's base URL, client and converters.
 */
package com.tornemex.ie.di.api

import com.tornemex.ie.api.geocoding.RetrofitGeoApiService
import dagger.internal.Provider
import retrofit2.Retrofit

class ApiModule_ProvideGeoApiFactory(
  module: ApiModule,
  @JvmField val retrofitProvider: Provider<Retrofit>
) : Provider<RetrofitGeoApiService> {

  override fun get(): RetrofitGeoApiService {
    val retrofit: Retrofit = retrofitProvider.get()
    return retrofit.create(RetrofitGeoApiService::class.java)
  }
}
