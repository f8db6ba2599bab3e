/*
 * Stateless location-list entry with fixed type codes: model type 12 and view type 5.
 */
package com.tornemex.ie.model.searchrefine.location;

public class CreateSearchLocationAnywhere implements SearchLocationModel {
    @Override
    public int getAreaModelType() {
        return 12;
    }

    @Override
    public int getAreaViewType() {
        return 5;
    }
}
