/*
 * Carries an ad's raw BER id, EPI, code and rating and combines them on demand into a cached
 * BerModel. Parceling writes the four raw fields, then the cached model, after the parent's
 * fields, and the Parcel constructor reads them back in that order.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;

import com.tornemex.ie.model.BerModel;

public abstract class MDBerAdModel extends MDAdModel {
    protected Integer berId;
    protected Double berEpi;
    protected String berCode;
    protected String berRating;

    private BerModel berModel;

    public MDBerAdModel() {

    }

    @Override
    public BerModel getBerModel() {
        // Created once from the raw fields; the constructor takes them as rating, code, EPI, id,
        // which differs from the field order.
        if (berModel == null) {
            berModel = new BerModel(berRating, berCode, berEpi, berId);
        }
        return berModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.berId);
        dest.writeValue(this.berEpi);
        dest.writeString(this.berCode);
        dest.writeString(this.berRating);
        dest.writeParcelable(this.berModel, 0);
    }

    public MDBerAdModel(Parcel in) {
        super(in);
        this.berId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.berEpi = (Double) in.readValue(Double.class.getClassLoader());
        this.berCode = in.readString();
        this.berRating = in.readString();
        this.berModel = in.readParcelable(BerModel.class.getClassLoader());
    }
}
