/*
 * Builds one shared Gson instance when the class loads and uses it to turn API response bodies
 * into model objects. JSON keys in lower case with underscores map onto camel-case fields, and
 * custom adapters handle the labels map and primitive numbers.
 */
package com.tornemex.ie.api.gson;

import com.tornemex.ie.api.gson.adapters.DoubleDeserializer;
import com.tornemex.ie.api.gson.adapters.IntegerDeserializer;
import com.tornemex.ie.api.gson.adapters.LabelsDeserializer;
import com.tornemex.ie.api.gson.adapters.LongDeserializer;
import com.tornemex.ie.model.dapi.LabelsListModel;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;


/**
 * Deserialiser using GSON to parse API responses into models
 */
public class DaftGsonDeserializer implements DaftDeserialiser {

    private static Gson sGson;

    static {
        GsonBuilder builder = new GsonBuilder();
        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(policy);
        builder.setFieldNamingPolicy(policy);
        // Label maps arrive as JSON objects keyed by label name, so LabelsDeserializer builds the
        // list instead of reflection.
        builder.registerTypeAdapter(LabelsListModel.class, new LabelsDeserializer());
        // These adapters are registered for the primitive types only, so a malformed number in a
        // primitive field becomes zero instead of failing the parse.
        builder.registerTypeAdapter(double.class, new DoubleDeserializer());
        builder.registerTypeAdapter(int.class, new IntegerDeserializer());
        builder.registerTypeAdapter(long.class, new LongDeserializer());
        sGson = builder.create();
    }

    public static Gson getGsonInstance() {
        return sGson;
    }

    @Override
    public <T> T fromJson(String body, Class<T> classOfT) {
        try {
            return sGson.fromJson(body, classOfT);
        } catch (JsonSyntaxException e) {
            // The raw body goes in front of the parser's message, for example "{x" gives "{x."
            // plus the original text, with the original kept as the cause.
            throw new JsonSyntaxException(body + "." + e.getMessage(), e);
        }
    }
}
