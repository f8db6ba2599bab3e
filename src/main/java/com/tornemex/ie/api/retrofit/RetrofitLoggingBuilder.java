/*
 * Supplies the level for OkHttp's HTTP logging interceptor.
 */
package com.tornemex.ie.api.retrofit;

import okhttp3.logging.HttpLoggingInterceptor;

public interface RetrofitLoggingBuilder {
    HttpLoggingInterceptor.Level getLogLevel();
}
