/*
 * Wraps a RetrofitFactory to create API service proxies. Each createService call builds a new
 * Retrofit and stores it in the static retrofit field, replacing the previous one for all
 * instances.
 */
package com.tornemex.ie.api.retrofit;

import retrofit2.Retrofit;

public class RetrofitService {

    public static Retrofit retrofit;
    public RetrofitFactory retrofitFactory;

    public RetrofitService(RetrofitFactory factory) {
        this.setRetrofitFactory(factory);
    }

    public <T> T createService(Class<T> serviceClass) {
        retrofit = this.retrofitFactory.createRetrofitBuilder().build();
        return retrofit.create(serviceClass);
    }

    public void setRetrofitFactory(RetrofitFactory retrofitFactory) {
        this.retrofitFactory = retrofitFactory;
    }
}
