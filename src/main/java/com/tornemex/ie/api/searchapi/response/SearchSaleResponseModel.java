/*
 * Sale search response, whose payload holds SearchResults of for-sale ads.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftSaleAdModel;

public class SearchSaleResponseModel extends BaseResponseModel<SearchResultHolder<DaftSaleAdModel>> {
}
