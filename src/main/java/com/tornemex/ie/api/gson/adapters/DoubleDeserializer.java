package com.tornemex.ie.api.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Prevents issues with deserialising double values
 * which are empty strings or invalid number format
 */
public class DoubleDeserializer implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Text such as "" or "abc" gives 0.0; a non-numeric element like an object still throws.
        double value = 0.0;
        try {
            value = json.getAsDouble();
        } catch (NumberFormatException e) {
            //such errors can happen and we don't care, the default value is good enough "0.0"
        }
        return value;
    }
}
