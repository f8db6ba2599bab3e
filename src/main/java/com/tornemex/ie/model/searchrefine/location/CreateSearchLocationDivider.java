/*
 * Stateless location-list entry with fixed type codes: model type 0 and view type 3.
 */
package com.tornemex.ie.model.searchrefine.location;

public class CreateSearchLocationDivider implements SearchLocationModel {
    @Override
    public int getAreaModelType() {
        return 0;
    }

    @Override
    public int getAreaViewType() {
        return 3;
    }
}
