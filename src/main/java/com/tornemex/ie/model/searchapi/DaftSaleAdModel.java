/*
 * Holds one for-sale property ad as mapped from the search API, adding sale fields on top of the
 * auction ad it extends. Getters answer the DaftSaleAd interface: list getters pass their field
 * through CollectionUtils.nullToEmptyList, and the house type is resolved from its API name and
 * cached. Setters let code build an ad by hand, and setHouseType keeps the house type name and the
 * cached object in step. The Parcel constructor reads fields in the exact order writeToParcel
 * writes them, after the superclass has handled its own part, so the two methods must change
 * together.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.HouseType;
import com.tornemex.ie.model.SellingType;
import com.tornemex.ie.model.ad.DaftSaleAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.SaleAdType;

import com.tornemex.ie.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sale ad from the search API. Fields marked with SerializedName use the named API key in place of the
 * field name. Integer flags such as agreed count as true only when they are exactly 1.
 */
@SuppressWarnings("UnusedDeclaration")
public class DaftSaleAdModel extends DaftAuctionAdModel implements DaftSaleAd {

    public static final String TAG = "DaftSaleAdModel";

    /**
     * Cached result of resolving houseTypeName; null until getHouseType resolves it or
     * setHouseType sets it.
     */
    private HouseType houseTypeObject;

    @SerializedName("house_type") private String houseTypeName;
    private int price;
    private String priceType;
    private double squareMetres;
    private double acres;
    private int bedrooms;
    private int bathrooms;
    private List<String> features;
    private List<String> facilities;
    private BuyingInfo buyingInfo;
    private String sellingType;
    @SerializedName("viewing") private List<Viewing> viewingsList;
    private int agreed;
    private VirtualTour virtualTour;

    @Override
    public AdType getAdType() {
        // Each call builds a fresh SaleAdType instance, so two results are equal in type but not
        // the same object.
        return new SaleAdType();
    }

    @Override
    public double getAcres() {
        return acres;
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.sale_agreed;
    }

    @Override
    public int getBathrooms() {
        return bathrooms;
    }

    @Override
    public int getBedrooms() {
        return bedrooms;
    }

    @Override
    public BuyingInfo getBuyingInfo() {
        return buyingInfo;
    }

    @Override
    public List<String> getFacilities() {
        // Passed through CollectionUtils.nullToEmptyList, the same treatment that getFeatures and
        // getViewingsList give their lists.
        return CollectionUtils.nullToEmptyList(facilities);
    }

    @Override
    public List<String> getFeatures() {
        return CollectionUtils.nullToEmptyList(features);
    }

    @Override
    public HouseType getHouseType() {
        // Resolved once from the API name and then cached. If findByApiName yields null, the cache
        // stays null and the lookup runs again on the next call.
        if (houseTypeObject == null) {
            houseTypeObject = HouseType.findByApiName(houseTypeName);
        }
        return houseTypeObject;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getPriceType() {
        return priceType;
    }

    @Override
    public String getSellingTypeName() {
        return sellingType;
    }

    @Override
    public double getSquareMetres() {
        return squareMetres;
    }

    @Override
    public VirtualTour getVirtualTour() {
        return virtualTour;
    }

    @Override
    public List<Viewing> getViewingsList() {
        return CollectionUtils.nullToEmptyList(viewingsList);
    }

    @Override
    public boolean hasVirtualTour() {
        // Only the presence of the tour object is checked, not its contents.
        return virtualTour != null;
    }

    @Override
    public boolean isAgreed() {
        return agreed == 1;
    }

    @Override
    public boolean isSite() {
        // equals is called on the inherited getPropertyType() result, so that result must not be
        // null here.
        return getPropertyType().equals("site");
    }

    @Override
    public boolean isStudio() {
        return getPropertyType().equals("studio");
    }

    @Override public boolean supportsTextLinkAd() {
        return true;
    }

    public void setAcres(double acres) {
        this.acres = acres;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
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

    public void setFeatures(List<String> features) {
        this.features = CollectionUtils.copyOrEmpty(features);
    }

    public void setHouseType(HouseType houseType) {
        // Keeps houseTypeName and houseTypeObject matched, so getHouseType returns the given
        // object without a lookup. A null type stores an empty name and a null cache, so the next
        // getHouseType call looks up the empty name.
        houseTypeName = (houseType == null) ? "" : houseType.apiName;
        houseTypeObject = houseType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSellingType(SellingType sellingType) {
        // A null selling type falls back to the "private-treaty" API name, so this setter never
        // leaves sellingType null.
        this.sellingType = (sellingType == null) ? "private-treaty" : sellingType.apiName;
    }

    public void setSquareMetres(double squareMetres) {
        this.squareMetres = squareMetres;
    }

    public void setVirtualTour(VirtualTour virtualTour) { this.virtualTour = virtualTour; }

    // PARCELABLE IMPLEMENTATION
    public static final Parcelable.Creator<DaftSaleAdModel> CREATOR = new Parcelable.Creator<DaftSaleAdModel>() {
        public DaftSaleAdModel createFromParcel(Parcel parcel) {
            return new DaftSaleAdModel(parcel);
        }

        public DaftSaleAdModel[] newArray(int size) {
            return new DaftSaleAdModel[size];
        }
    };

    public DaftSaleAdModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the Parcel constructor calls super(parcel) first, so
        // the superclass fields sit ahead of these in the stream.
        super.writeToParcel(dest, flags);
        // Both the cached HouseType and its name are written, so a restored ad keeps any resolved
        // object without redoing the lookup.
        dest.writeParcelable(houseTypeObject, 0);
        dest.writeString(houseTypeName);
        dest.writeString(sellingType);
        dest.writeDouble(squareMetres);
        dest.writeDouble(acres);
        dest.writeInt(price);
        dest.writeString(priceType);
        dest.writeInt(bedrooms);
        dest.writeInt(bathrooms);
        dest.writeStringList(features);
        dest.writeStringList(facilities);
        dest.writeParcelable(buyingInfo, 0);
        dest.writeTypedList(viewingsList);
        dest.writeInt(agreed);
        dest.writeParcelable(virtualTour, 0);
    }

    public DaftSaleAdModel(Parcel parcel) {
        super(parcel);
        // Reads mirror writeToParcel one for one. Adding, removing or reordering a field in only
        // one of the two methods shifts every later read.
        houseTypeObject = parcel.readParcelable(HouseType.class.getClassLoader());
        houseTypeName = parcel.readString();
        sellingType = parcel.readString();
        squareMetres = parcel.readDouble();
        acres = parcel.readDouble();
        price = parcel.readInt();
        priceType = parcel.readString();
        bedrooms = parcel.readInt();
        bathrooms = parcel.readInt();
        // createStringArrayList pairs with writeStringList, so features and facilities come back
        // in the order they were written.
        features = parcel.createStringArrayList();
        facilities = parcel.createStringArrayList();
        buyingInfo = parcel.readParcelable(BuyingInfo.class.getClassLoader());
        // Viewing.CREATOR rebuilds the list that writeTypedList wrote at this position.
        viewingsList = parcel.createTypedArrayList(Viewing.CREATOR);
        agreed = parcel.readInt();
        virtualTour = parcel.readParcelable(VirtualTour.class.getClassLoader());
    }

}
