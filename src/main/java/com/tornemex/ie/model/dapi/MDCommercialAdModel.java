/*
 * Commercial ad model built on the auction chain. It maps JSON fields through Gson, with size and
 * viewing under other names, exposes nullable numbers as primitives, and chooses letting or sale
 * wording by contract type. The auction data takes its selling type name from sellingType. The
 * Parcel layout appends this class's fields after every parent's, in write order;
 * availableFromAsDate is not parcelled and is recomputed from availableFrom.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.ad.DaftCommercialAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.CommercialAdType;
import com.tornemex.ie.model.searchapi.Viewing;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.DateUtilKt;
import com.tornemex.ie.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class MDCommercialAdModel extends MDAuctionModel implements DaftCommercialAd{

    /**
     * Read and written through getAdId and setAdId, which override the parent's id accessors.
     */
    private Integer commercialAdId;

    /**
     * Arrives as a string under the JSON key "size" and may hold a decimal; getSizeInSqFeet parses
     * it.
     */
    @SerializedName("size")
    private String sizeInSqFeet;

    private Integer contractType;
    private Integer price;
    private Integer rent;
    private String rentCollectionPeriod;
    private Integer subPtId;
    private String sellingType;
    private Date availableFromAsDate;

    @SerializedName("viewing")
    private List<Viewing> viewingsList;

    @SuppressWarnings("unused")
    public MDCommercialAdModel() {
    }

    @Override
    public Integer getAdId() {
        return commercialAdId;
    }

    @Override
    public void setAdId(Integer id) {
        this.commercialAdId = id;
    }

    /**
     * A new CommercialAdType is created on each call rather than stored.
     */
    @Override
    public AdType getAdType() {
        return new CommercialAdType();
    }

    @Override
    public String getSellingTypeName() {
        return getSellingType();
    }

    /**
     * Example: contract type 1 gives let_agreed, while 2 or any other value gives sale_agreed.
     */
    @Override
    public int getAgreedStringResource() {
        // contract type 1 is a letting
        return (getContractType() == 1) ? R.string.let_agreed : R.string.sale_agreed;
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
        return Utils.intOrZero(rent);
    }

    public void setRent(Integer rent) {
        this.rent = rent;
    }

    @Override
    public String getRentCollectionPeriod() {
        return rentCollectionPeriod;
    }

    @Override
    public int getContractType() {
        return Utils.intOrZero(contractType);
    }

    public int getSizeInSqFeet() {
        // Parses as a double and truncates toward zero, so "1250.9" gives 1250; null gives 0, and
        // a non-numeric string throws NumberFormatException.
        return (this.sizeInSqFeet == null) ? 0 : (int) Double.parseDouble(this.sizeInSqFeet);
    }

    @Override
    public int getSquareFeet() {
        return getSizeInSqFeet();
    }


    public String getSellingType() {
        return sellingType;
    }

    @Override
    public Date getAvailableDate() {
        // Converts availableFrom again on every call when a date exists; otherwise it returns
        // whatever was cached before, which is null if nothing was ever converted.
        if (hasAvailableDate()) {
            availableFromAsDate = DateUtilKt.toDate(availableFrom);
        }
        return availableFromAsDate;
    }

    @Override
    public List<String> getFacilities() {
        return getFacilitiesNames();
    }

    @Override
    public List<Viewing> getViewingsList() {
        // Passes the possibly null list through CollectionUtils.nullToEmptyList before returning
        // it.
        return CollectionUtils.nullToEmptyList(viewingsList);
    }

    public static final Parcelable.Creator<MDCommercialAdModel> CREATOR = new Parcelable.Creator<MDCommercialAdModel>() {
        @Override
        public MDCommercialAdModel createFromParcel(Parcel source) {
            return new MDCommercialAdModel(source);
        }

        @Override
        public MDCommercialAdModel[] newArray(int size) {
            return new MDCommercialAdModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.commercialAdId);
        dest.writeString(this.sizeInSqFeet);
        dest.writeValue(this.contractType);
        dest.writeValue(this.price);
        dest.writeValue(this.rent);
        dest.writeString(this.rentCollectionPeriod);
        dest.writeValue(this.subPtId);
        dest.writeString(this.sellingType);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, which
        // getViewingsList passes through nullToEmptyList.
        dest.writeTypedList(this.viewingsList);
    }

    /**
     * Reads this class's fields only after super(in) has consumed every ancestor's fields, in the
     * exact order writeToParcel wrote them; adding a field needs matching changes in both places.
     */
    public MDCommercialAdModel(Parcel in) {
        super(in);
        this.commercialAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sizeInSqFeet = in.readString();
        this.contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rentCollectionPeriod = in.readString();
        this.subPtId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellingType = in.readString();
        this.viewingsList = in.createTypedArrayList(Viewing.CREATOR);
    }

}
