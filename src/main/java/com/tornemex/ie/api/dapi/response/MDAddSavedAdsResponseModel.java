/*
 * A serializable list of SavedAdSimpleModel entries whose element type is fixed by the concrete
 * class.
 */
package com.tornemex.ie.api.dapi.response;

import com.tornemex.ie.model.dapi.SavedAdSimpleModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MDAddSavedAdsResponseModel extends ArrayList<SavedAdSimpleModel> implements Serializable {

    private static final long serialVersionUID = 1L;

}
