/*
 * Builds a new OkHttpClient on each get(), with one-minute read and write timeouts and the
 * injected logging interceptor. When LocalEnvironment.baseUrl() returns a value, a second
 * interceptor redirects every request to that server.
 */
package com.tornemex.ie.di.api

import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import com.tornemex.ie.network.environment.LocalEnvironment
import okhttp3.HttpUrl.Companion.toHttpUrl

class NetworkModule_ProvideMapsOkHttpClientFactory(
  module: NetworkModule,
  @JvmField val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor>
) : Provider<OkHttpClient> {

  override fun get(): OkHttpClient {
    val httpLoggingInterceptor: HttpLoggingInterceptor = httpLoggingInterceptorProvider.get()
    // Only write and read timeouts are set here; the connect timeout keeps OkHttp's default.
    val unit = TimeUnit.MINUTES
    // If the local base URL is set but malformed, toHttpUrl throws and no client is built.
    val client = OkHttpClient.Builder()
        .writeTimeout(1L, unit)
        .readTimeout(1L, unit)
        .addInterceptor(httpLoggingInterceptor)
        .apply {
          // The geocoding call names its host in full; the daft.backend setting sends it to the stand-in.
          LocalEnvironment.baseUrl()?.toHttpUrl()?.let { local ->
            addInterceptor { chain ->
              val url = chain.request().url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()
              // Only scheme, host and port are replaced, so the path and query survive. Because
              // this interceptor is added after the logging one, the logger sees the URL before it
              // is rewritten.
              chain.proceed(chain.request().newBuilder().url(url).build())
            }
          }
        }
        .build()
    // Throws a NullPointerException if the built client is null, matching Dagger's rule for
    // provided values.
    Preconditions.checkNotNullFromProvides(client)
    return client
  }
}
