/*
 * Rental search response, whose payload holds SearchResults of rental ads.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftRentalAdModel;

public class SearchRentalResponseModel extends BaseResponseModel<SearchResultHolder<DaftRentalAdModel>> {
}
