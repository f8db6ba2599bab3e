/*
 * Polymorphic type converter preset with CustomLocation followed by five location classes, so it
 * can be built with no arguments.
 */
package com.tornemex.ie.api.retrofit.converters;

import com.tornemex.ie.model.jsonapi.CustomArea;
import com.tornemex.ie.model.jsonapi.CustomCity;
import com.tornemex.ie.model.jsonapi.CustomCounty;
import com.tornemex.ie.model.jsonapi.CustomGeneralArea;
import com.tornemex.ie.model.jsonapi.CustomLocation;
import com.tornemex.ie.model.jsonapi.CustomPostcode;

import polymorphic.PolymorphicTypeConverter;

public class CustomLocationConverter extends PolymorphicTypeConverter {

    public CustomLocationConverter() {
        // DaftJSONConverterFactory.create passes these same six classes in the same order.
        super(CustomLocation.class,
                CustomArea.class,
                CustomCity.class,
                CustomCounty.class,
                CustomGeneralArea.class,
                CustomPostcode.class);
    }
}
