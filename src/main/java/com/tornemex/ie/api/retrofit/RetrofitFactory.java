/*
 * Supplies a configured Retrofit builder and the base URL it targets.
 */
package com.tornemex.ie.api.retrofit;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    Retrofit.Builder createRetrofitBuilder();
    String getServerUrl();
}
