/*
 * Adds a parcelled Integer payload to an area entry, stored after the superclass fields.
 */
package com.tornemex.ie.model.searchrefine;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class AreaCountInteger extends AreaAndCountObject implements AreaCountData<Integer> {

    private Integer data;

    public AreaCountInteger(String name, String count) {
        super(name, count);
    }

    public AreaCountInteger(String name) {
        super(name);
    }

    /**
     * Must read data after super(in) consumes the base fields, mirroring writeToParcel.
     */
    public AreaCountInteger(Parcel in) {
        super(in);
        data = in.readInt();
    }

    @Override
    public Integer getData() {
        return data;
    }

    @Override
    public void setData(Integer data) {
        this.data = data;
    }

    /**
     * writeInt unboxes data, so setData must have been given a non-null value before parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(data);
    }

    /**
     * Hides the superclass CREATOR, so parcels unpacked through this class come back as
     * AreaCountInteger with their data.
     */
    public static final Parcelable.Creator<AreaAndCountObject> CREATOR = new Parcelable.Creator<AreaAndCountObject>() {
        @Override
        public AreaAndCountObject createFromParcel(Parcel in) {
            return new AreaCountInteger(in);
        }

        @Override
        public AreaAndCountObject[] newArray(int size) {
            return new AreaCountInteger[size];
        }
    };
}
