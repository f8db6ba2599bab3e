/*
 * Sharing search response, whose payload holds SearchResults of sharing ads.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftSharingAdModel;

public class SearchSharingResponseModel extends BaseResponseModel<SearchResultHolder<DaftSharingAdModel>> {
}
