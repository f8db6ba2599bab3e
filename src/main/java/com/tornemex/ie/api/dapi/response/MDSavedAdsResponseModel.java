/*
 * Binds the generic list response MDListResponseModel to SavedAdModel elements.
 */
package com.tornemex.ie.api.dapi.response;

import com.tornemex.ie.model.dapi.SavedAdModel;

public class MDSavedAdsResponseModel extends MDListResponseModel<SavedAdModel> {
}
