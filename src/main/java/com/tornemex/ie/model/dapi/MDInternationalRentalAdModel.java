/*
 * Specialises the rental ad model. Its id comes from its own internationalRentalAdId field, its ad
 * type is a new InternationalRentalAdType on each call, and getCounty returns the region name
 * rather than a county. The id, region name and region id are appended to the parcel after all
 * rental fields and read back in that order.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.InternationalRentalAdType;

public class MDInternationalRentalAdModel extends MDRentalAdModel {

    /**
     * Overrides the parent's id; getAdId reads only this class's field, which is filled from the
     * Parcel constructor.
     */
    @Override
    public Integer getAdId() {
        return internationalRentalAdId;
    }
    private Integer internationalRentalAdId;

    @Override
    public AdType getAdType() {
        return new InternationalRentalAdType();
    }

    protected String region;

    @Override
    public String getCounty() {
        return getRegion();
    }

    public String getRegion() {
        return region;
    }

    /**
     * A primitive, so an unset value reads as 0, and it is parcelled with writeInt rather than
     * writeValue.
     */
    protected int regionId;
    public int getRegionId() {
        return regionId;
    }

    public static final Parcelable.Creator<MDInternationalRentalAdModel> CREATOR = new Parcelable.Creator<MDInternationalRentalAdModel>() {
        @Override
        public MDInternationalRentalAdModel createFromParcel(Parcel source) {
            return new MDInternationalRentalAdModel(source);
        }

        @Override
        public MDInternationalRentalAdModel[] newArray(int size) {
            return new MDInternationalRentalAdModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.internationalRentalAdId);
        dest.writeString(this.region);
        dest.writeInt(this.regionId);
    }

    public MDInternationalRentalAdModel(Parcel in) {
        super(in);
        this.internationalRentalAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.region = in.readString();
        this.regionId = in.readInt();
    }
}
