/*
 * Picks a thumbnail URL from the first media item of a list, preferring small, then medium, then
 * large. It returns null for a null or empty list, or when the first item has no thumbnails.
 */
package com.tornemex.ie.ui.myadverts

import com.tornemex.ie.model.dapi.MDMediaModel
import org.apache.commons.lang3.StringUtils

abstract class MyAdsThumbNailUtils {
    companion object {
        @JvmStatic
        fun getThumbnailUrl(mdMediaModels: List<MDMediaModel>?): String? {
            var thumbnailUrl: String? = null
            if (mdMediaModels == null || mdMediaModels.isEmpty()) {
                return thumbnailUrl
            }
            val firstMDMediaModel = mdMediaModels[0]
            val mdThumbNailsModel = firstMDMediaModel.getThumbnails()
            if (mdThumbNailsModel != null) {
                // Example: small empty and medium set gives medium; large is returned as is, even
                // when it is empty itself.
                thumbnailUrl =
                    if (StringUtils.isNotEmpty(mdThumbNailsModel.smallUrl)) mdThumbNailsModel.smallUrl else if (StringUtils.isNotEmpty(
                            mdThumbNailsModel.mediumUrl
                        )
                    ) mdThumbNailsModel.mediumUrl else mdThumbNailsModel.largeUrl
            }
            return thumbnailUrl
        }
    }
}
