/*
 * Extends the BER ad model with a nullable availableFor value, offered both as an object and as a
 * primitive, and parcels it after the parent's fields.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;

import com.tornemex.ie.util.Utils;

public abstract class MDAvailableForAdModel extends MDBerAdModel {
    protected Integer availableFor;

    public MDAvailableForAdModel() {
    }

    /**
     * Reads through the object getter and hands the possibly null value to Utils.intOrZero to
     * return a primitive.
     */
    public int getAvailableFor() {
        return Utils.intOrZero(getAvailableForObject());
    }

    public Integer getAvailableForObject() {
        return availableFor;
    }

    public void setAvailableFor(Integer availableFor) {
        this.availableFor = availableFor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.availableFor);
    }

    public MDAvailableForAdModel(Parcel in) {
        super(in);
        this.availableFor = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
