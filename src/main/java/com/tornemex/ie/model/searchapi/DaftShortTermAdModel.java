/*
 * Holds one short-term letting ad from the search API, on top of the BER ad it extends. Rent
 * doubles as the price, the agreed flag counts only when it is 1, and the available date is
 * converted from its long form into a Date when read. When the API gave no bedroom count, the
 * count falls back to the sum of single, double and twin beds, and that sum is stored back. Parcel
 * writes and reads share one field order after the superclass part.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftShortTermAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.ShortTermAdType;

import com.tornemex.ie.util.CollectionUtils;

import java.util.Date;
import java.util.List;

import com.tornemex.ie.util.DateUtilKt;

@SuppressWarnings("UnusedDeclaration")
public class DaftShortTermAdModel extends DaftBerAdModel implements DaftShortTermAd {

    private int bedrooms;
    private int singleBeds;
    private int doubleBeds;
    private int twinBeds;
    private int bathrooms;
    private int sleepsNumber;
    private int rent;
    private String rentCollectionPeriod;
    private long availableDate;
    private List<String> facilities;
    /**
     * Derived from availableDate and parcelled as milliseconds, with -1 when there is none.
     */
    private transient Date availableDateAsDate;
    private int agreed;

    @Override
    public AdType getAdType() {
        return new ShortTermAdType();
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.let_agreed;
    }

    @Override
    public Date getAvailableDate() {
        // Only a positive availableDate replaces the cached Date. Otherwise the previous value,
        // possibly restored from a parcel or null, is returned.
        if (hasAvailableDate()) {
            availableDateAsDate = DateUtilKt.toDate(availableDate);
        }

        return availableDateAsDate;
    }

    @Override
    public int getBathrooms() {
        return bathrooms;
    }

    @Override
    public int getBedrooms() {
        // A value of 0 or below is replaced by the bed total and cached in the field, so later
        // calls and writeToParcel see the sum. Example: 1 single, 2 double and 0 twin beds give 3.
        // If all bed counts are 0, the result stays 0 and the sum is redone on each call.
        if (bedrooms <= 0) {
            bedrooms = getSingleBeds() + getDoubleBeds() + getTwinBeds();
        }

        return bedrooms;
    }

    @Override
    public List<String> getFacilities() {
        return CollectionUtils.nullToEmptyList(facilities);
    }

    public int getDoubleBeds() {
        return doubleBeds;
    }

    @Override
    public int getPrice() {
        // For this ad type price and rent are the same value.
        return getRent();
    }

    @Override
    public int getRent() {
        return rent;
    }

    @Override
    public String getRentCollectionPeriod() {
        return rentCollectionPeriod;
    }

    @Override
    public int getSleepsNumber() {
        return sleepsNumber;
    }

    public int getSingleBeds() {
        return singleBeds;
    }

    public int getTwinBeds() {
        return twinBeds;
    }

    @Override
    public boolean isAgreed() {
        return agreed == 1;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }

    public void setAvailableDate(long availableDate) {
        this.availableDate = availableDate;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setBedrooms(int bedrooms) {
        this.bedrooms = bedrooms;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = CollectionUtils.copyOrEmpty(facilities);
    }

    public void setDoubleBeds(int doubleBeds) {
        this.doubleBeds = doubleBeds;
    }

    public void setRent(int rent) {
        this.rent = rent;
    }

    public void setRentCollectionPeriod(String rentCollectionPeriod) {
        this.rentCollectionPeriod = rentCollectionPeriod;
    }

    public void setSingleBeds(int singleBeds) {
        this.singleBeds = singleBeds;
    }

    public void setSleepsNumber(int sleepsNumber) {
        this.sleepsNumber = sleepsNumber;
    }

    public void setTwinBeds(int twinBeds) {
        this.twinBeds = twinBeds;
    }

    // PARCELABLE IMPLEMENTATION
    public static final Parcelable.Creator<DaftShortTermAdModel> CREATOR
            = new Parcelable.Creator<DaftShortTermAdModel>() {

        public DaftShortTermAdModel createFromParcel(Parcel parcel) {
            return new DaftShortTermAdModel(parcel);
        }

        public DaftShortTermAdModel[] newArray(int size) {
            return new DaftShortTermAdModel[size];
        }
    };

    public DaftShortTermAdModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // bedrooms is written as it is stored, so it holds the derived sum only if getBedrooms ran
        // before the write.
        dest.writeInt(bedrooms);
        dest.writeInt(singleBeds);
        dest.writeInt(doubleBeds);
        dest.writeInt(twinBeds);
        dest.writeInt(bathrooms);
        dest.writeInt(sleepsNumber);
        dest.writeInt(rent);
        dest.writeString(rentCollectionPeriod);
        dest.writeLong(availableDate);
        // Here facilities come before the cached date, and the constructor reads them in that same
        // order.
        dest.writeStringList(facilities);
        dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1);
        dest.writeInt(agreed);
    }

    public DaftShortTermAdModel(Parcel parcel) {
        super(parcel);
        bedrooms = parcel.readInt();
        singleBeds = parcel.readInt();
        doubleBeds = parcel.readInt();
        twinBeds = parcel.readInt();
        bathrooms = parcel.readInt();
        sleepsNumber = parcel.readInt();
        rent = parcel.readInt();
        rentCollectionPeriod = parcel.readString();
        availableDate = parcel.readLong();
        facilities = parcel.createStringArrayList();

        // This local shadows the availableDate field read just above. It holds the cached Date's
        // milliseconds, with -1 meaning none.
        long availableDate = parcel.readLong();
        availableDateAsDate = availableDate == -1 ? null : new Date(availableDate);
        agreed = parcel.readInt();
    }

    /**
     * Zero counts as no date, which matches the default of a long that was never set.
     */
    private boolean hasAvailableDate() {
        return availableDate > 0;
    }
}
