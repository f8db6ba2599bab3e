/*
 * Holds one rental listing, built by Gson or rebuilt from a Parcel whose read order mirrors
 * writeToParcel after the superclass data. The generic available-for value is stored in the lease
 * field. Bedroom count is derived from the single, double and twin bed counts rather than taken
 * from the stored bedroom number. Absent numbers become zero or fixed defaults in the int getters,
 * and the availability date is parsed from the inherited availableFrom text and cached for
 * parceling.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftRentalAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.RentalAdType;
import com.tornemex.ie.model.searchapi.Viewing;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.DateUtilKt;
import com.tornemex.ie.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class MDRentalAdModel extends MDAvailableForAdModel implements DaftRentalAd {
    public static final Parcelable.Creator<MDRentalAdModel> CREATOR = new Parcelable.Creator<MDRentalAdModel>() {
        @Override
        public MDRentalAdModel createFromParcel(Parcel in) {
            return new MDRentalAdModel(in);
        }

        @Override
        public MDRentalAdModel[] newArray(int size) {
            return new MDRentalAdModel[size];
        }
    };
    private Integer rentalAdId;
    private Integer furnished;
    private Integer bedroomNumber;
    private Integer bathroomNumber;
    private Integer singleBeds;
    private Integer doubleBeds;
    private Integer twinBeds;
    private Integer rent;
    private String rentCollectionPeriod;
    private Integer lease;
    private Date availableFromAsDate;
    @SerializedName("viewing")
    private List<Viewing> viewingsList;

    public MDRentalAdModel() {
        // Gson
    }

    public MDRentalAdModel(Parcel in) {
        super(in);
        rentalAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        furnished = (Integer) in.readValue(Integer.class.getClassLoader());
        bedroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        bathroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        singleBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        doubleBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        twinBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        rent = (Integer) in.readValue(Integer.class.getClassLoader());
        rentCollectionPeriod = in.readString();
        lease = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpAvailableDate = in.readLong();
        // -1 is the marker that writeToParcel uses for a missing date.
        availableFromAsDate = tmpAvailableDate == -1 ? null : new Date(tmpAvailableDate);
        viewingsList = in.createTypedArrayList(Viewing.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Integer getAdId() {
        return rentalAdId;
    }

    @Override
    public void setAdId(Integer adId) {
        this.rentalAdId = adId;
    }

    @Override
    public AdType getAdType() {
        return new RentalAdType();
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.let_agreed;
    }

    @Override
    public Date getAvailableDate() {
        if (hasAvailableDate()) {
            // The date is re-parsed on each call while hasAvailableDate holds. Otherwise the
            // cached Date, possibly restored from a parcel, or null is returned.
            availableFromAsDate = DateUtilKt.toDate(availableFrom);
        }

        return availableFromAsDate;
    }

    @Override
    public Integer getAvailableForObject() {
        // Available-for and lease share one field, so setting either one changes what the other
        // returns.
        return getLease();
    }

    @Override
    public void setAvailableFor(Integer availableFor) {
        setLease(availableFor);
    }

    public Integer getBathroomNumber() {
        return bathroomNumber;
    }

    public void setBathroomNumber(Integer bathroomNumber) {
        this.bathroomNumber = bathroomNumber;
    }

    @Override
    public int getBathrooms() {
        return Utils.intOrZero(getBathroomNumber());
    }

    public Integer getBedroomNumber() {
        // This overwrites the field on every call with the sum of the three bed counts, counting
        // null as 0. Any bedroom number from JSON or a parcel is therefore discarded. Example: 1
        // single, 2 double and null twin give 3.
        bedroomNumber = 0;
        bedroomNumber += singleBeds != null ? singleBeds : 0;
        bedroomNumber += doubleBeds != null ? doubleBeds : 0;
        bedroomNumber += twinBeds != null ? twinBeds : 0;

        return bedroomNumber;
    }

    @Override
    public int getBedrooms() {
        // getBedroomNumber never returns null, so the unboxing cannot throw.
        return getBedroomNumber();
    }

    @Override
    public int getDefaultPropertyTypeId() {
        return 1;
    }

    @Override
    public List<String> getFacilities() {
        return getFacilitiesNames();
    }

    @Override
    public List<String> getFeatures() {
        // Rentals report no features at all, so callers get null rather than an empty list.
        return null;
    }

    @Override
    public int getFurnished() {
        // A missing furnished value is reported as 3.
        return furnished == null ? 3 : furnished;
    }

    public void setFurnished(Integer furnished) {
        this.furnished = furnished;
    }

    public Integer getLease() {
        return lease;
    }

    public void setLease(Integer lease) {
        this.lease = lease;
    }

    @Override
    public int getLeaseLength() {
        // A null lease is reported as 0.
        return getLease() == null ? 0 : getLease();
    }

    @Override
    public int getPrice() {
        return getRent();
    }

    @Override
    public int getRent() {
        return Utils.intOrZero(rent);
    }

    public void setRent(Integer rent) {
        this.rent = rent;
    }

    @Override
    public String getRentCollectionPeriod() {
        return rentCollectionPeriod;
    }

    public void setRentCollectionPeriod(String rentCollectionPeriod) {
        this.rentCollectionPeriod = rentCollectionPeriod;
    }

    @Override
    public List<Viewing> getViewingsList() {
        return CollectionUtils.nullToEmptyList(viewingsList);
    }

    @Override
    public boolean isStudio() {
        // Studio status depends only on the property type id being 3.
        return getPropertyTypeId() == 3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(rentalAdId);
        dest.writeValue(furnished);
        // This writes whatever the field holds: the summed value if getBedroomNumber has run,
        // otherwise the value from JSON or the parcel.
        dest.writeValue(bedroomNumber);
        dest.writeValue(bathroomNumber);
        dest.writeValue(singleBeds);
        dest.writeValue(doubleBeds);
        dest.writeValue(twinBeds);
        dest.writeValue(rent);
        dest.writeString(rentCollectionPeriod);
        dest.writeValue(lease);
        // Same scheme as the reader: the cached Date as epoch milliseconds, or -1 when none was
        // parsed.
        dest.writeLong(availableFromAsDate != null ? availableFromAsDate.getTime() : -1L);
        dest.writeTypedList(viewingsList);
    }
}
