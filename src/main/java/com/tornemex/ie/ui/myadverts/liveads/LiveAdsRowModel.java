/*
 * Row model for the live ads list, where equality depends only on the ad model and the list
 * position.
 */
package com.tornemex.ie.ui.myadverts.liveads;

import com.tornemex.ie.ui.myadverts.myads.MyAdsRowModel;

public class LiveAdsRowModel extends MyAdsRowModel {

    @Override
    public final boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof LiveAdsRowModel)) return false;
        LiveAdsRowModel otherRowModel = (LiveAdsRowModel) o;
        return adModel.equals(otherRowModel.adModel) &&
                position == otherRowModel.position;
    }

}
