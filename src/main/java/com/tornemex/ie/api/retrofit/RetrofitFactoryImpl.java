/*
 * Creates Retrofit builders for the backend REST API. Each builder gets a Gson converter, an
 * RxJava 3 call adapter, the base URL read once from ApiPreferences, and a newly built OkHttp
 * client. The client logs traffic, applies fixed timeouts, and adds user agent, Accept, API key
 * and API version headers to every request. It also adds a basic Authorization header unless the
 * request carries the No-Authentication marker.
 */
package com.tornemex.ie.api.retrofit;

import android.content.Context;
import android.util.Log;

import com.tornemex.ie.R;
import com.tornemex.ie.api.AuthenticatorForDapiCalls;
import com.tornemex.ie.api.DaftRetrofitLoggingBuilder;
import com.tornemex.ie.api.retrofit.converters.DaftGsonConverterFactory;
import com.tornemex.ie.core.ApiPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RetrofitFactoryImpl implements RetrofitFactory {
    private static final String TAG = RetrofitFactoryImpl.class.getSimpleName();

    // Timeouts

    private static final int CONNECTION_TIMEOUT = 20; // in SECONDS: so 20 seconds
    private static final int READ_TIMEOUT = 100; // in SECONDS: so 100 seconds
    private static final int WRITE_TIMEOUT = 30;  // in SECONDS: so 30 seconds

    /**
     * A request that carries this header, with any value, gets no Authorization header; the marker
     * itself stays on the request.
     */
    private static final String NO_AUTH_HEADER = "No-Authentication";

    private final Context context; //needed for authentication
    private final String apiKey; // value of the X-Daft-API-Key header
    private final String acceptJSONHeader; // for versioning
    private final String baseUrl;

    /**
     * apiKey comes from a string resource and baseUrl from ApiPreferences, and both are read once
     * here, so a later change to the server URL setting needs a new factory.
     */
    public RetrofitFactoryImpl(Context context, String acceptJSONHeader) {
        this.context = context;
        this.apiKey = context.getString(R.string.api_key);
        this.acceptJSONHeader = acceptJSONHeader;
        this.baseUrl = ApiPreferences.getInstance().dapiServerUrl;
    }

    private Retrofit.Builder getRetrofitBuilder(){
        Log.v(TAG, " BaseUrl: " + getServerUrl());
        return new Retrofit.Builder()
                .addConverterFactory(DaftGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(getServerUrl())
                .client(buildOkHttpClient());
    }
    @Override
    public Retrofit.Builder createRetrofitBuilder() {
        return this.getRetrofitBuilder();
    }

    /**
     * Runs once for each createRetrofitBuilder call, so every builder gets its own OkHttpClient.
     */
    private OkHttpClient buildOkHttpClient(){
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before the header interceptor below adds its headers.
        builder.addInterceptor(buildLoggingInterceptor());
        builder.connectTimeout(CONNECTION_TIMEOUT,TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT,TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT,TimeUnit.SECONDS);

        builder.addInterceptor(chain -> {
            AuthenticatorForDapiCalls dapiAuth = AuthenticatorForDapiCalls.getInstance();

            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            requestBuilder.addHeader("User-Agent", dapiAuth.getUserAgent());
            requestBuilder.addHeader("Accept", acceptJSONHeader);
            requestBuilder.addHeader("X-Daft-API-Key", apiKey);
            requestBuilder.addHeader("X-Daft-API-Version", Integer.toString(1));

            // Any value of the marker, even an empty one, skips authorization; otherwise the token
            // is fetched on every request from the shared authenticator using this factory's
            // Context.
            if (original.header(NO_AUTH_HEADER) == null) { //if key is not present the header is null
                requestBuilder.addHeader("Authorization", dapiAuth.getBasicAuthToken(context));
            }
            Request request = requestBuilder.build();

            return chain.proceed(request);
        });
        return builder.build();
    }

    @Override
    public String getServerUrl() {
        return baseUrl;
    }


    private Interceptor buildLoggingInterceptor(){
        final DaftRetrofitLoggingBuilder logBuilder = new DaftRetrofitLoggingBuilder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logBuilder.getLogLevel());
        return loggingInterceptor;
    }
}
