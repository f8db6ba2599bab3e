/*
 * Supplies the all-areas default row of the location list, holding only its title; unlike the
 * other location rows here it is not Parcelable.
 */
package com.tornemex.ie.model.searchrefine.location;

public class CreateSearchLocationDefault implements SearchLocationModel {

    private String allAreasDefaultTitle;

    public CreateSearchLocationDefault(String defaultTitle) {
        allAreasDefaultTitle = defaultTitle;
    }

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_DEFAULT_ALL_AREAS;
    }

    @Override
    public int getAreaViewType() {
        return DAFT_CREATE_SEARCH_DEFAULT_ALL_AREAS_VIEW_TYPE;
    }

    public String getAreasDefaultTitle() {
        return allAreasDefaultTitle;
    }

}
