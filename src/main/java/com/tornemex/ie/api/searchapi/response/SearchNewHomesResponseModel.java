/*
 * New-homes search response, whose payload holds SearchResults of new-home ads.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.searchapi.response.holder.SearchResultHolder;
import com.tornemex.ie.model.searchapi.DaftNewHomeAdModel;

public class SearchNewHomesResponseModel extends BaseResponseModel<SearchResultHolder<DaftNewHomeAdModel>> {
}
