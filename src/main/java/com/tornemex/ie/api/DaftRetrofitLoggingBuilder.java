/*
 * Gives Retrofit logging the fixed BASIC interceptor level, which logs only the request and
 * response lines, not headers or bodies.
 */
package com.tornemex.ie.api;

import com.tornemex.ie.api.retrofit.RetrofitLoggingBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

public class DaftRetrofitLoggingBuilder implements RetrofitLoggingBuilder {

    @Override
    public HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.BASIC;
    }
}
