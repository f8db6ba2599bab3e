/*
 * Specialises the sale ad model. Its id comes from its own internationalSaleAdId field, its ad
 * type is a new InternationalSaleAdType on each call, and getCounty returns the region name rather
 * than a county. The id, region name and region id are appended to the parcel after all sale
 * fields and read back in that order.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.InternationalSaleAdType;

public class MDInternationalSaleAdModel extends MDSaleAdModel {

    /**
     * Overrides the parent's id; getAdId reads only this class's field, which is filled from the
     * Parcel constructor.
     */
    @Override
    public Integer getAdId() {
        return internationalSaleAdId;
    }
    private Integer internationalSaleAdId;

    @Override
    public AdType getAdType() {
        return new InternationalSaleAdType();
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

    public static final Parcelable.Creator<MDInternationalSaleAdModel> CREATOR = new Parcelable.Creator<MDInternationalSaleAdModel>() {
        @Override
        public MDInternationalSaleAdModel createFromParcel(Parcel source) {
            return new MDInternationalSaleAdModel(source);
        }

        @Override
        public MDInternationalSaleAdModel[] newArray(int size) {
            return new MDInternationalSaleAdModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.internationalSaleAdId);
        dest.writeString(this.region);
        dest.writeInt(this.regionId);
    }

    public MDInternationalSaleAdModel(Parcel in) {
        super(in);
        this.internationalSaleAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.region = in.readString();
        this.regionId = in.readInt();
    }
}
