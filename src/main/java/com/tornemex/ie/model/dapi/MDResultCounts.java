/*
 * Holds paging figures copied from a list response (count, total, offset and limit) and an
 * international sale ad tally. The four paging figures are parcelled as ints in field order.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.api.dapi.response.MDListResponseModel;

public class MDResultCounts implements Parcelable {

    public int count;
    public int total;
    public int offset;
    public int limit;
    public int numberOfIntSaleAds;

    /**
     * Copies the four paging figures from the response, and numberOfIntSaleAds starts at 0.
     */
    public MDResultCounts(MDListResponseModel listResponse) {
        count = listResponse.getCount();
        total = listResponse.getTotal();
        offset = listResponse.getOffset();
        limit = listResponse.getLimit();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(count);
        out.writeInt(total);
        out.writeInt(offset);
        out.writeInt(limit);
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public MDResultCounts(Parcel in) {
        count = in.readInt();
        total = in.readInt();
        offset = in.readInt();
        limit = in.readInt();
    }

    public static final Creator<MDResultCounts> CREATOR = new Creator<MDResultCounts>() {
        @Override
        public MDResultCounts createFromParcel(Parcel in) {
            return new MDResultCounts(in);
        }

        @Override
        public MDResultCounts[] newArray(int size) {
            return new MDResultCounts[size];
        }
    };

    /**
     * Adds to the international sale ad count and takes the same number off the total and count.
     *
     * @param numIntSaleAds the number of international sale ads
     */
    public void updateCounts(int numIntSaleAds) {
        // Example: with total 50 and count 20, calling updateCounts(3) leaves total 47, count 17
        // and numberOfIntSaleAds 3, and repeated calls keep accumulating.
        numberOfIntSaleAds += numIntSaleAds;
        total -= numIntSaleAds;
        count -= numIntSaleAds;
    }
}
