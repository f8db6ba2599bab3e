package com.tornemex.ie.api.retrofit.converters;

import com.tornemex.ie.api.gson.DaftGsonDeserializer;
import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Our Custom Gson converter for Retrofit to parse the JSON
 */
public class DaftGsonConverterFactory {
    /**
     * Create an instance using {@code DaftGsonDeserializer.getGsonInstance()} for conversion.
     */
    public static GsonConverterFactory create() {
        // Parsing rules come from the shared Gson instance configured in DaftGsonDeserializer.
        return GsonConverterFactory.create(DaftGsonDeserializer.getGsonInstance());
    }
}
