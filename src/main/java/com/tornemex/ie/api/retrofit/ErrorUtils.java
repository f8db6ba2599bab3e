/*
 * Converts the error body of a failed Retrofit response into MDDapiErrorResponseModel, using the
 * converter registered on the shared RetrofitService.retrofit instance.
 */
package com.tornemex.ie.api.retrofit;

import com.tornemex.ie.api.dapi.response.MDDapiErrorResponseModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static MDDapiErrorResponseModel parseError(Response<?> response) {
        // The empty annotation array asks Retrofit for the plain converter of that class, with no
        // annotation-specific choice.
        Converter<ResponseBody, MDDapiErrorResponseModel> converter =
                RetrofitService.retrofit
                        .responseBodyConverter(MDDapiErrorResponseModel.class, new Annotation[0]);
        MDDapiErrorResponseModel error;
        try {
            // An IOException is recorded and replaced with a default model that carries the
            // generic fallback message.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            CrashlyticsUtil.recordException(e);
            return new MDDapiErrorResponseModel();
        }
        return error;
    }

}
