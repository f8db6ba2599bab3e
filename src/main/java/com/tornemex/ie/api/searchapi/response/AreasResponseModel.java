/*
 * Areas response whose payload wraps the area list, and getAreas returns that list as parsed, so
 * it may be null.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.model.searchapi.Area;

import java.util.List;

public final class AreasResponseModel extends BaseResponseModel<AreasResponseModel.AreaResult> {

    public static class AreaResult {

        private List<Area> areas;

        public List<Area> getAreas() {
            return areas;
        }
    }
}
