/*
 * Builds the JSON converter factory, giving it a polymorphic type converter for CustomLocation and
 * five location classes.
 */
package com.tornemex.ie.api.retrofit.converters;

import com.tornemex.ie.model.jsonapi.CustomArea;
import com.tornemex.ie.model.jsonapi.CustomCity;
import com.tornemex.ie.model.jsonapi.CustomCounty;
import com.tornemex.ie.model.jsonapi.CustomGeneralArea;
import com.tornemex.ie.model.jsonapi.CustomLocation;
import com.tornemex.ie.model.jsonapi.CustomPostcode;

import json.JsonConverterFactory;

import polymorphic.PolymorphicTypeConverter;

public class DaftJSONConverterFactory {

    public static JsonConverterFactory create() {
        Class[] polymorphicMappings = {CustomLocation.class,
                CustomArea.class,
                CustomCity.class,
                CustomCounty.class,
                CustomGeneralArea.class,
                CustomPostcode.class};

        // Each call creates a new factory and converter, and builds a plain
        // PolymorphicTypeConverter from this list rather than a CustomLocationConverter.
        return new JsonConverterFactory(new PolymorphicTypeConverter(polymorphicMappings));
    }
}
