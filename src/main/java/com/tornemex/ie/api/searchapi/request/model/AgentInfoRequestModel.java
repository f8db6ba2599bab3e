/*
 * Request parameters for the agent-info lookup. Its cache key joins the id and the type's API
 * name, so id 42 gives "agent:42." followed by that name.
 */
package com.tornemex.ie.api.searchapi.request.model;

import com.tornemex.ie.model.adtypes.AdType;

public class AgentInfoRequestModel extends BaseRequestModel {

    private final AdType adType;
    private final int adId;

    public AgentInfoRequestModel(AdType adType, int adId) {
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public String getCacheKey() {
        return "agent:" + adId + "." + adType.getApiName();
    }
}
