package com.tornemex.ie.api.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Prevents issues with deserialising integer values
 * which are empty strings or invalid number format
 */
public class IntegerDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The string "12.5" gives 0, while the number 12.5 gives 12; unparseable text also gives
        // 0.
        int value = 0;
        try {
            value = json.getAsInt();
        } catch (NumberFormatException e) {
            //such errors can happen and we don't care, the default value is good enough "0"
        }
        return value;
    }
}
