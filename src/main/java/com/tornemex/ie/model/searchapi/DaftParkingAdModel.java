/*
 * Parking-space ad model that Gson creates and that is parcelled between Android components. It
 * stores access as a string key resolved through ParkingAvailability, along with spaces available,
 * rent, an availability timestamp and an agreed flag. The price is the rent. Whether the ad is a
 * rental is decided from the inherited property type, and that decision drives both the agreed
 * text and the rent collection period.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;

import com.tornemex.ie.R;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.ParkingAvailability;
import com.tornemex.ie.model.ad.DaftParkingAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.ParkingAdType;

import java.util.Objects;

import java.util.Date;

public class DaftParkingAdModel extends DaftAdModel implements DaftParkingAd {

    public static final Creator<DaftParkingAdModel> CREATOR = new Creator<DaftParkingAdModel>() {
        @Override
        public DaftParkingAdModel createFromParcel(Parcel inParcel) {
            return new DaftParkingAdModel(inParcel);
        }

        @Override
        public DaftParkingAdModel[] newArray(int size) {
            return new DaftParkingAdModel[size];
        }
    };

    /**
     * Key of a ParkingAvailability: setParkingAvailability stores the key, and getAvailability
     * looks it up again.
     */
    private String access;
    private int spacesAvailable;
    private int rent;
    private long availableDate;
    private int agreed;
    private transient Date availableDateAsDate;

    public DaftParkingAdModel() {
    }

    @Override
    public AdType getAdType() {
        return new ParkingAdType();
    }

    /**
     * Objects.equals is null-safe, so a missing property type gives sale-agreed. The match is
     * case-sensitive, unlike the one in getRentCollectionPeriod.
     */
    @Override
    public int getAgreedStringResource() {
        // Compares the property type with "rental".
        return Objects.equals(getPropertyType(), "rental") ? R.string.let_agreed : R.string.sale_agreed;
    }

    @Override
    public BerModel getBerModel() {
        return null;
    }

    @Override
    public ParkingAvailability getAvailability() {
        return ParkingAvailability.findByKey(access);
    }

    @Override
    public int getPrice() {
        return getRent();
    }

    @Override
    public int getRent() {
        return this.rent;
    }

    @Override
    public String getRentCollectionPeriod() {
        // Only a property type equal to "rental" in any letter case yields "monthly"; any other
        // value, including null, yields null.
        return "rental".equalsIgnoreCase(getPropertyType()) ? "monthly" : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setParkingAvailability(ParkingAvailability availability) {
        // Reads availability.key directly, so a null argument throws NullPointerException.
        access = availability.key;
    }

    @Override
    public int getSpacesAvailable() {
        return spacesAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.access);
        dest.writeInt(this.spacesAvailable);
        dest.writeInt(rent);
        dest.writeLong(availableDate);
        // Here agreed is written before the cached date, unlike the other ad models. The Parcel
        // constructor reads in this same order, and both must change together.
        dest.writeInt(agreed);
        dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1);
    }

    public DaftParkingAdModel(Parcel in) {
        super(in);
        this.access = in.readString();
        this.spacesAvailable = in.readInt();
        this.rent = in.readInt();
        this.availableDate = in.readLong();
        this.agreed = in.readInt();
        long tmpAvailableDateAsDate = in.readLong();
        this.availableDateAsDate = tmpAvailableDateAsDate == -1 ? null : new Date(tmpAvailableDateAsDate);
    }

    @Override
    public Date getAvailableDate() {
        // Recomputed while availableDate is positive. Otherwise the cached or parcelled Date is
        // returned, which may be null.
        if (hasAvailableDate()) availableDateAsDate = com.tornemex.ie.util.DateUtilKt.toDate(availableDate);
        return availableDateAsDate;
    }

    private boolean hasAvailableDate() {
        return availableDate > 0;
    }

    @Override
    public boolean isAgreed() {
        return agreed == 1;
    }

    public void setRent(int rent) {
        this.rent = rent;
    }

    public void setSpacesAvailable(int spacesAvailable) {
        this.spacesAvailable = spacesAvailable;
    }

    public void setAvailableDate(long availableDate) {
        this.availableDate = availableDate;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }
}
