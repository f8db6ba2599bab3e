/*
 * A list of AreaModel entries that can look up one entry by its area id.
 */
package com.tornemex.ie.api.dapi.response;

import com.tornemex.ie.model.dapi.AreaModel;

import java.util.ArrayList;

public class MDAreaResponseModel extends ArrayList<AreaModel> {

    /**
     * Scans in list order with equals and returns the first entry whose aId matches, or null when
     * none matches.
     */
    public AreaModel findByArea(Integer area) {
        for (AreaModel areaModel : this) {
            if (areaModel.getaId().equals(area)) {
                return areaModel;
            }
        }
        return null;
    }

}
