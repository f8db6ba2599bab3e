/*
 * A request model for the property types of one ad type, cached under that type's API name.
 */
package com.tornemex.ie.api.searchapi.request.model;

import android.util.Log;

import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.AdTypeFactory;

public final class PropertyTypesRequestModel extends BaseRequestModel {

    private final AdType adType;

    public PropertyTypesRequestModel(final AdType adType) {

        // A null ad type falls back to the type for identifier 1 and is logged at debug level, so
        // getCacheKey always has a type to use.
        this.adType = adType != null ? adType : AdTypeFactory.getAdTypeFromIdentifier(1);

        if (adType == null)
            Log.d("PropertyTypesRequestModel", "AdType is null");
    }

    @Override
    public String getCacheKey() {
        return "propertyType:" + adType.getApiName();
    }

}
