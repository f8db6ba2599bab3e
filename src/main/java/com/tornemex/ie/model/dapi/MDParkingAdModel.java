/*
 * Holds one parking-space listing, built by Gson or rebuilt from a Parcel in the same field order
 * it is written. The stored price also serves as the rent. The property type decides which
 * agreed-status string and which collection period apply. The availability date is parsed from the
 * inherited availableFrom text on demand and cached in a Date field, which is what gets parceled.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.ParkingAvailability;
import com.tornemex.ie.model.ad.DaftParkingAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.ParkingAdType;
import com.tornemex.ie.util.DateUtilKt;
import com.tornemex.ie.util.Utils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class MDParkingAdModel extends MDAdModel implements DaftParkingAd {
    public static final Parcelable.Creator<MDParkingAdModel> CREATOR = new Parcelable.Creator<MDParkingAdModel>() {
        @Override
        public MDParkingAdModel createFromParcel(Parcel in) {
            return new MDParkingAdModel(in);
        }

        @Override
        public MDParkingAdModel[] newArray(int size) {
            return new MDParkingAdModel[size];
        }
    };
    private Integer parkingAdId;
    private Integer price;
    private String access;
    private Integer spaceNumber;
    private Date availableDateAsDate;

    public MDParkingAdModel() {
        // Gson
    }

    public MDParkingAdModel(Parcel in) {
        super(in);
        parkingAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        access = in.readString();
        spaceNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpAvailableDate = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date, so it is read back as null.
        availableDateAsDate = tmpAvailableDate == -1 ? null : new Date(tmpAvailableDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Integer getAdId() {
        return parkingAdId;
    }

    @Override
    public void setAdId(Integer adId) {
        this.parkingAdId = adId;
    }

    @Override
    public AdType getAdType() {
        return new ParkingAdType();
    }

    @Override
    public int getAgreedStringResource() {
        // This comparison is exact, while getRentCollectionPeriod ignores case. A property type of
        // "Rental" therefore gives the sale string here but a monthly period there.
        return StringUtils.equals(getPropertyType(), "rental") ? R.string.let_agreed : R.string.sale_agreed;
    }

    @Override
    public BerModel getBerModel() {
        return null;
    }

    @Override
    public ParkingAvailability getAvailability() {
        // The raw access string is mapped through ParkingAvailability.findByKey, and no conversion
        // is kept in the field.
        return ParkingAvailability.findByKey(access);
    }

    public void setAccess(String value) {
        this.access = value;
    }

    @Override
    public Date getAvailableDate() {
        if (hasAvailableDate()) {
            // The date is re-parsed on every call while hasAvailableDate holds. Otherwise the
            // previously stored Date is returned, for example one restored from a parcel, or null.
            availableDateAsDate = DateUtilKt.toDate(availableFrom);
        }

        return availableDateAsDate;
    }

    @Override
    public int getPrice() {
        return Utils.intOrZero(price);
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    @Override
    public int getRent() {
        // Rent and price are one value here, so both are 0 when price is null.
        return getPrice();
    }

    @Override
    public String getRentCollectionPeriod() {
        return "rental".equalsIgnoreCase(getPropertyType()) ? "monthly" : null;
    }

    public Integer getSpaceNumber() {
        return spaceNumber;
    }

    @Override
    public int getSpacesAvailable() {
        return Utils.intOrZero(getSpaceNumber());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(parkingAdId);
        dest.writeValue(price);
        dest.writeString(access);
        dest.writeValue(spaceNumber);
        // Only the cached Date is written, so a date that getAvailableDate never parsed is
        // parceled as -1 and read back as null.
        dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1L);
    }
}
