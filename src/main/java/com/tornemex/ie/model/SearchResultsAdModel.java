/*
 * Lets a search result item report its kind as one of the five int codes, 0 to 4, declared here.
 */
package com.tornemex.ie.model;

public interface SearchResultsAdModel {
    int DAFT_PROPERTY_AD_MODEL = 0;
    int DAFT_INLINE_AD_MODEL = 1;
    int DAFT_FEATURED_AD_MODEL = 2;
    int DAFT_MPU_AD_MODEL = 3;
    int DAFT_BANNER_AD_MODEL = 4;

    int getSearchResultsAdModelType();
}
