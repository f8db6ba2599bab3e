/*
 * Parking search response, whose payload holds SearchResults of parking ads.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftParkingAdModel;

public class SearchParkingResponseModel extends BaseResponseModel<SearchResultHolder<DaftParkingAdModel>> {
}
