/*
 * Stateless location-list entry with fixed type codes: model type 11 and view type 0.
 */
package com.tornemex.ie.model.searchrefine.location;

public class CreateSearchLocationMap implements SearchLocationModel {
    @Override
    public int getAreaModelType() {
        return 11;
    }

    @Override
    public int getAreaViewType() {
        return 0;
    }
}
