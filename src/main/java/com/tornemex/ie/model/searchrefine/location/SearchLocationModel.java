/*
 * Shared contract for location-list rows: each row reports a model type naming what it holds and a
 * view type choosing its layout. The model codes are all distinct, as are the view codes, so
 * within each group one value identifies one kind.
 */
package com.tornemex.ie.model.searchrefine.location;

public interface SearchLocationModel {

    // Model
    int DAFT_AREA_MODEL_TYPE_CUSTOM = 13;
    int DAFT_AREA_MODEL_TYPE_AREA = 14;
    int DAFT_AREA_MODEL_TYPE_POSTCODE = 15;
    int DAFT_AREA_MODEL_TYPE_GENERAL_AREA = 16;
    int DAFT_AREA_MODEL_TYPE_CITY = 9;
    int DAFT_AREA_MODEL_TYPE_COUNTY = 10;
    int DAFT_AREA_DEFAULT_ALL_AREAS = 17;

    // ViewType
    int DAFT_CREATE_SEARCH_LOCATION_VIEW_TYPE = 0;
    int DAFT_CREATE_SEARCH_LAST_LOCATION_VIEW_TYPE = 1;
    int DAFT_CREATE_SEARCH_DEFAULT_ALL_AREAS_VIEW_TYPE = 4;
    int DAFT_CREATE_SEARCH_ADD_CUSTOM_LOCATION_VIEW_TYPE = 7;
    int DAFT_CREATE_SEARCH_CUSTOM_LOCATION_VIEW_TYPE = 8;

    int getAreaModelType();

    int getAreaViewType();
}
