/*
 * Chooses the size text for a search result. It uses the ad's own property size string when
 * present. Otherwise it formats the floor area value into an acres string or a general string.
 * With neither field present it returns null.
 */
package com.tornemex.ie.ui.adapters.utils;

import android.content.res.Resources;

import com.tornemex.ie.R;
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd;
import com.tornemex.ie.network.models.ad.daft.FloorArea;

public abstract class SearchResultsAdapterUtils {

    public static String formatPropertySize(DaftSearchAd ad, Resources res) {
        if (ad.getPropertySize() != null) {
            return ad.getPropertySize();
        } else if (ad.getFloorArea() != null) {
            FloorArea floorArea = ad.getFloorArea();
            if (floorArea == null) {
                return null;
            }
            // ACRES uses the land string; every other unit uses the general commercial string,
            // which becomes an empty string when res is null.
            switch (floorArea.getUnit()) {
                case ACRES:
                    return res.getString(R.string.sp_floor_area_detail_commercial_land_result_page, floorArea.getValue());
                default:
                    return res == null ? "" : res.getString(R.string.sp_floor_area_detail_commercial_result_page, floorArea.getValue());
            }
        } else {
            return null;
        }
    }

}
