/*
 * Commercial-property ad model that Gson fills and that is passed between Android components as a
 * Parcelable. It extends the auction ad model with contract type, selling type, floor area, rent
 * or price, an availability date, facilities and viewings. The agreed flag and the contract type
 * are stored as ints; their getters turn them into a boolean and a string resource. Availability
 * is kept as a raw long and converted to a Date on demand. The converted value is cached and
 * parcelled alongside the raw long.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftCommercialAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.CommercialAdType;

import com.tornemex.ie.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class DaftCommercialAdModel extends DaftAuctionAdModel implements DaftCommercialAd {

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor. That
     * constructor reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<DaftCommercialAdModel> CREATOR = new Creator<DaftCommercialAdModel>() {
        @Override
        public DaftCommercialAdModel createFromParcel(Parcel inParcel) {
            return new DaftCommercialAdModel(inParcel);
        }

        @Override
        public DaftCommercialAdModel[] newArray(int size) {
            return new DaftCommercialAdModel[size];
        }
    };
    @SerializedName("viewing")
    private List<Viewing> viewingsList;
    private int contractType;
    private String sellingType;
    @SerializedName("sq_ft")
    private int squareFeet;
    private int rent;
    private String rentCollectionPeriod;
    private long availableDate;
    /**
     * Transient, so Gson neither reads nor writes it; it only caches the conversion of
     * availableDate.
     */
    private transient Date availableDateAsDate;

    private int price;
    private int agreed;
    private List<String> facilities;


    public DaftCommercialAdModel() {
    }

    @Override
    public AdType getAdType() {
        return new CommercialAdType();
    }

    @Override
    public int getAgreedStringResource() {
        // A contract type of 1 selects the let-agreed text; every other value, including the
        // default 0, selects sale-agreed.
        if (getContractType() == 1) return R.string.let_agreed;
        else return R.string.sale_agreed;
    }

    @Override
    public int getContractType() {
        return contractType;
    }

    @Override
    public int getPrice() {
        return price;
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
    public String getSellingTypeName() {
        return sellingType;
    }

    @Override
    public int getSquareFeet() {
        return squareFeet;
    }

    @Override
    public Date getAvailableDate() {
        // While availableDate is positive, the Date is recomputed on every call. When it is zero
        // or negative, the cached value is returned unchanged; that value may be a Date restored
        // from a parcel, or null.
        if (hasAvailableDate()) availableDateAsDate = com.tornemex.ie.util.DateUtilKt.toDate(availableDate);
        return availableDateAsDate;
    }

    @Override
    public boolean isAgreed() {
        // Only the exact value 1 counts as agreed; 0, 2 or any other int reads as not agreed.
        return agreed == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<String> getFacilities() {
        return CollectionUtils.nullToEmptyList(facilities);
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = CollectionUtils.copyOrEmpty(facilities);
    }

    @Override
    public List<Viewing> getViewingsList() {
        return CollectionUtils.nullToEmptyList(viewingsList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.contractType);
        dest.writeString(sellingType);
        dest.writeInt(squareFeet);
        dest.writeInt(rent);
        dest.writeString(rentCollectionPeriod);
        dest.writeLong(availableDate);
        // -1 stands for a null Date, and the Parcel constructor turns -1 back into null.
        dest.writeLong(availableDateAsDate != null ? availableDateAsDate.getTime() : -1);
        dest.writeInt(this.price);
        dest.writeInt(agreed);
        dest.writeStringList(facilities);
        dest.writeTypedList(viewingsList);
    }

    public DaftCommercialAdModel(Parcel in) {
        super(in);
        this.contractType = in.readInt();
        this.sellingType = in.readString();
        this.squareFeet = in.readInt();
        this.rent = in.readInt();
        this.rentCollectionPeriod = in.readString();
        this.availableDate = in.readLong();
        // After the superclass has consumed its own fields, reads must follow the same order and
        // types as writeToParcel, or every later field is misread.
        long tmpAvailableDateAsDate = in.readLong();
        this.availableDateAsDate = tmpAvailableDateAsDate == -1 ? null : new Date(tmpAvailableDateAsDate);
        this.price = in.readInt();
        this.agreed = in.readInt();
        this.facilities = in.createStringArrayList();
        this.viewingsList = in.createTypedArrayList(Viewing.CREATOR);
    }

    private boolean hasAvailableDate() {
        // A zero or negative timestamp means no availability date is set.
        return availableDate > 0;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRent(int rent) {
        this.rent = rent;
    }

    public void setRentCollectionPeriod(String rentCollectionPeriod) {
        this.rentCollectionPeriod = rentCollectionPeriod;
    }

    public void setAvailableDate(long availableDate) {
        this.availableDate = availableDate;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setSquareFeet(int squareFeet) {
        this.squareFeet = squareFeet;
    }
}
