/*
 * Stateless location-list entry with fixed type codes: model type 18 and view type 6.
 */
package com.tornemex.ie.model.searchrefine.location;

public class CreateSearchLocationNearby implements SearchLocationModel {
    @Override
    public int getAreaModelType() {
        return 18;
    }

    @Override
    public int getAreaViewType() {
        return 6;
    }
}
