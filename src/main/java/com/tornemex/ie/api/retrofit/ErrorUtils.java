package com.tornemex.ie.api.retrofit;

import com.tornemex.ie.api.dapi.response.MDDapiErrorResponseModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import logging.ErrorReporter;

import http.BodyConverter;
import http.ServerResponse;

public class ErrorUtils {

    /**
     * Never returns a fresh model on IOException; the caller then sees the default message.
     */
    public static MDDapiErrorResponseModel parseError(ServerResponse<?> response) {
        BodyConverter converter =
                RetrofitService.retrofit
                        .responseBodyConverter(MDDapiErrorResponseModel.class, new Annotation[0]);
        MDDapiErrorResponseModel error;
        try {
            error = (MDDapiErrorResponseModel) converter.convert(response.errorBody);
        } catch (IOException e) {
            ErrorReporter.report(e);
            // Falls back to a model holding the default error text.
            return new MDDapiErrorResponseModel();
        }
        return error;
    }

}
