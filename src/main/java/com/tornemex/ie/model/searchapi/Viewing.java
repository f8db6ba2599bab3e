/*
 * Holds the start and end of one viewing slot as two final longs, created only from a Parcel and
 * never changed afterwards.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Viewing implements Parcelable {

    private final long viewingEnd;
    private final long viewingStart;

    /**
     * Start is read before end, mirroring writeToParcel, and reversing either side would swap the
     * two times.
     */
    public Viewing(Parcel in) {
        viewingStart = in.readLong();
        viewingEnd = in.readLong();
    }

    public long getViewingEnd() {
        return viewingEnd;
    }

    public long getViewingStart() {
        return viewingStart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(viewingStart);
        dest.writeLong(viewingEnd);
    }

    public static final Parcelable.Creator<Viewing> CREATOR = new Parcelable.Creator<Viewing>() {
        public Viewing createFromParcel(Parcel in) {
            return new Viewing(in);
        }

        public Viewing[] newArray(int size) {
            return new Viewing[size];
        }
    };
}
