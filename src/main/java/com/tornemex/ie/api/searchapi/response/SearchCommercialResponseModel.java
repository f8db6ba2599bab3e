/*
 * Commercial search response, whose payload holds SearchResults of commercial ads with pagination.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftCommercialAdModel;

public class SearchCommercialResponseModel extends BaseResponseModel<SearchResultHolder<DaftCommercialAdModel>> {
}
