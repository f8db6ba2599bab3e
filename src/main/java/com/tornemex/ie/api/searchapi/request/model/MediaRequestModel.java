/*
 * A request model for one ad's media, with a cache key made from the ad id and the ad type.
 */
package com.tornemex.ie.api.searchapi.request.model;

import com.tornemex.ie.model.adtypes.AdType;

public final class MediaRequestModel extends BaseRequestModel {

    private final int adId;
    private final AdType adType;

    public MediaRequestModel(final AdType adType, final int adId) {
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public String getCacheKey() {
        // Example: ad id 42 gives "media:42." followed by the ad type's API name.
        return "media:" + adId + "." + adType.getApiName();
    }
}
