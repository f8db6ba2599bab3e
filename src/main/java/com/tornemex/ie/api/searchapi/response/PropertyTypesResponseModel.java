/*
 * Models a search response whose result holds the list of property types.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.model.searchapi.PropertyType;

import java.util.List;

public class PropertyTypesResponseModel extends BaseResponseModel<PropertyTypesResponseModel.PropertyTypesResult> {

    /**
     * This is an inner, non-static class, so creating one needs an enclosing
     * PropertyTypesResponseModel instance.
     */
    public class PropertyTypesResult {

        private List<PropertyType> propertyTypes;

        public List<PropertyType> getPropertyTypes() {
            return propertyTypes;
        }
    }
}
