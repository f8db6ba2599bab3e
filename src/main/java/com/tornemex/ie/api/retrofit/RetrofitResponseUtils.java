/*
 * Static helpers for Retrofit calls and responses: execution checks, a success test and error
 * logging through CrashlyticsUtil.
 */
package com.tornemex.ie.api.retrofit;

import android.util.Log;


import java.io.IOException;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitResponseUtils {

    public static boolean isNotExecuted(Call<?> call) {
        return !call.isExecuted();
    }

    public static boolean isExecuted(Call<?> call) {
        return call.isExecuted();
    }

    public static boolean isRequestSuccessful(Response response) {
        // Success needs a non-null response with a 2xx code and no error body.
        return (response != null && response.isSuccessful()) && response.errorBody() == null;
    }

    /**
     * A null response is ignored; otherwise the error body text is logged at ERROR level, and an
     * IOException while reading it goes to the local log instead.
     */
    public static void logRetrofitError(String tag, Response response) {
        if(response != null) {
            try {
                CrashlyticsUtil.log(Log.ERROR, tag, response.errorBody().string());
            } catch (IOException e) {
                Log.e("DaftLog", e.getLocalizedMessage(), e);
            }
        }
    }

    public static void logRetrofitError(String tag, String message) {
        if(message != null) {
            CrashlyticsUtil.log(Log.ERROR, tag, message);
        }
    }
}
