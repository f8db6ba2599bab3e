/*
 * Media response for one ad, where the payload holder wraps a MediaResponse with its image list
 * and the ad id, which Gson reads from the JSON key ad_id. The holder's isValid passes only when
 * the media object exists and its image list is not empty. Callers can use it to reject replies
 * with no images.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.api.ResponseValidate;
import com.tornemex.ie.model.searchapi.MediaImage;

import com.tornemex.ie.util.CollectionUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class MediaResponseModel extends BaseResponseModel<MediaResponseModel.MediaHolder> {


    public static final class MediaResponse {
        @SerializedName("ad_id")
        private int adId;

        private List<MediaImage> images;

        public int getAdId() {
            return adId;
        }

        public List<MediaImage> getImages() {
            return images;
        }
    }

    public static final class MediaHolder implements ResponseValidate {

        private MediaResponse media;

        public MediaResponse getMedia() {
            return media;
        }

        @Override
        public boolean isValid() {
            return getMedia() != null && CollectionUtils.isNotEmpty(getMedia().getImages());
        }
    }
}
