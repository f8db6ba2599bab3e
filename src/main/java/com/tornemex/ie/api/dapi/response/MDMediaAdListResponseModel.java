/*
 * Binds the generic list response MDListResponseModel to MDMediaModel elements.
 */
package com.tornemex.ie.api.dapi.response;

import com.tornemex.ie.model.dapi.MDMediaModel;

public class MDMediaAdListResponseModel extends MDListResponseModel<MDMediaModel> {
}
