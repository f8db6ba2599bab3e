/*
 * Short-term search response, whose payload holds SearchResults of short-term ads.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftShortTermAdModel;

public class SearchShortTermResponseModel extends BaseResponseModel<SearchResultHolder<DaftShortTermAdModel>> {
}
