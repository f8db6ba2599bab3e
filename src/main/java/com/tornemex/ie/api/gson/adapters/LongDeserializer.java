package com.tornemex.ie.api.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Prevents issues with deserialising long values
 * which are empty strings or invalid number format
 */
public class LongDeserializer implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Unparseable text gives 0, as does a string beyond the long range.
        long value = 0;
        try {
            value = json.getAsLong();
        } catch (NumberFormatException e) {
            //such errors can happen and we don't care, the default value is good enough "0"
        }
        return value;
    }
}
