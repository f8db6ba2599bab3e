/*
 * Holds one for-sale property ad, adding sale-specific fields to the auction fields inherited from
 * MDAuctionModel and exposing them through the DaftSaleAd getters. Nullable boxed numbers become
 * zeros at the int and double getters, so callers of getPrice, getBathrooms, getAcres and similar
 * never see null, while the raw Integer getters still return null. The house type is kept as its
 * API string and resolved into a HouseType lazily on first read. The object is Parcelable:
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order, each
 * after the superclass's own block.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.HouseType;
import com.tornemex.ie.model.ad.DaftSaleAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.SaleAdType;
import com.tornemex.ie.model.searchapi.BuyingInfo;
import com.tornemex.ie.model.searchapi.Viewing;
import com.tornemex.ie.model.searchapi.VirtualTour;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MDSaleAdModel extends MDAuctionModel implements DaftSaleAd {

    /**
     * API string for the private-treaty selling type, also used as the starting value of
     * sellingType.
     */
    public static final String PRIVATE_TREATY_API_NAME = "private-treaty";

    /**
     * Starts as the private-treaty name; the Parcel constructor replaces it with whatever was
     * written, which can be null.
     */
    private String sellingType = PRIVATE_TREATY_API_NAME;
    private String houseType;
    /**
     * HouseType resolved from houseType by getHouseType and cached; it is parcelled too, so a
     * restored object can skip the lookup.
     */
    private HouseType houseTypeObject;
    private Integer bathroomNumber;
    private Integer bedroomNumber;
    private Long refreshDate;
    private Long initialStartDate;
    private Integer price;
    private Integer initialPrice;
    private Integer squareMetres;
    private Integer squareFeet;
    private Integer acres;
    private String buildingName;
    private Integer taxSection;
    private TaxSection taxSectionObject;
    private String address;
    private Integer saleAdId;
    private List<String> features = new ArrayList<>();
    private String priceType;
    private BuyingInfo buyingInfo;
    /**
     * The serialized key is "viewing", not the field name; the field may stay null, which
     * getViewingsList hides behind an empty list.
     */
    @SerializedName("viewing")
    private List<Viewing> viewingsList;
    private VirtualTour virtualTour;

    public MDSaleAdModel() {
    }

    @Override
    public double getAcres() {
        // A null acreage reads as 0.0; the whole-number Integer widens to double, so 3 becomes
        // 3.0.
        return acres == null ? 0 : acres;
    }

    @Override
    public Integer getAdId() {
        return saleAdId;
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.sale_agreed;
    }

    @Override
    public AdType getAdType() {
        // A new SaleAdType is built on every call; nothing is cached.
        return new SaleAdType();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getAuctionAddress() {
        return auctionAddress;
    }

    public Integer getBathroomNumber() {
        return bathroomNumber;
    }

    @Override
    public int getBathrooms() {
        return Utils.intOrZero(getBathroomNumber());
    }

    public Integer getBedroomNumber() {
        return bedroomNumber;
    }

    @Override
    public int getBedrooms() {
        return Utils.intOrZero(getBedroomNumber());
    }

    @Override
    public BuyingInfo getBuyingInfo() {
        return buyingInfo;
    }

    @Override
    public int getDefaultPropertyTypeId() {
        return 2;
    }

    @Override
    public List<String> getFacilities() {
        return getFacilitiesNames();
    }

    @Override
    public List<String> getFeatures() {
        // A null list, for example one restored from a Parcel that held null, is replaced by a new
        // empty ArrayList stored in the field, so later calls return that same list.
        if (features == null) {
            features = new ArrayList<>();
        }
        return features;
    }

    @Override
    public HouseType getHouseType() {
        // Resolves the string once and caches the result; if the lookup yields null the field
        // stays null and the lookup runs again on the next call, while a non-null result is kept
        // even if houseType changes later.
        if (houseTypeObject == null) {
            houseTypeObject = HouseType.findByApiName(houseType);
        }
        return houseTypeObject;
    }

    public String getHouseTypeAsString() {
        return houseType;
    }

    @Override
    public int getPrice() {
        return Utils.intOrZero(price);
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
        return squareMetres == null ? 0 : squareMetres;
    }

    @Override
    public String getStreetName() {
        // Street name and address share one field, so setStreetName and setAddress overwrite each
        // other.
        return address;
    }

    @Override
    public List<Viewing> getViewingsList() {
        // Never returns null: a missing viewing list reads as an empty list.
        return CollectionUtils.nullToEmptyList(viewingsList);
    }

    @Override
    public VirtualTour getVirtualTour() {
        return virtualTour;
    }

    @Override
    public boolean hasVirtualTour() {
        return virtualTour != null;
    }

    @Override
    public boolean isSite() {
        // Compares the inherited property type id with a fixed id; isStudio below works the same
        // way with a different id.
        return getPropertyTypeId() == 5;
    }

    @Override
    public boolean isStudio() {
        return getPropertyTypeId() == 6;
    }

    @Override
    public void setAdId(Integer adId) {
        this.saleAdId = adId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuctionAddress(String auctionAddress) {
        this.auctionAddress = auctionAddress;
    }

    public void setFeatures(List<String> features) {
        this.features = CollectionUtils.copyOrEmpty(features);
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    @Override
    public void setStreetName(String streetName) {
        this.address = streetName;
    }

    public void setVirtualTour(VirtualTour virtualTour) {
        this.virtualTour = virtualTour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass block comes first because the Parcel constructor calls super(in) before
        // reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sellingType);
        dest.writeString(this.houseType);
        // Nested parcelables are written with flags 0; a null one is written as a null marker and
        // read back as null by readParcelable.
        dest.writeParcelable(this.houseTypeObject, 0);
        // writeValue tags each boxed number with its type, so a null survives the round trip,
        // which writeInt could not carry.
        dest.writeValue(this.bathroomNumber);
        dest.writeValue(this.bedroomNumber);
        dest.writeValue(this.refreshDate);
        dest.writeValue(this.initialStartDate);
        dest.writeValue(this.price);
        dest.writeValue(this.initialPrice);
        dest.writeValue(this.squareMetres);
        dest.writeValue(this.squareFeet);
        dest.writeValue(this.acres);
        dest.writeString(this.buildingName);
        dest.writeValue(this.taxSection);
        dest.writeParcelable(this.taxSectionObject, 0);
        dest.writeString(this.address);
        dest.writeValue(this.saleAdId);
        // A null features or viewings list is written as a null marker and comes back as null, not
        // as an empty list.
        dest.writeStringList(this.features);
        dest.writeString(this.priceType);
        dest.writeParcelable(this.buyingInfo, 0);
        dest.writeTypedList(this.viewingsList);
        dest.writeParcelable(this.virtualTour, 0);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field on one side without the other shifts every later read.
     */
    public MDSaleAdModel(Parcel in) {
        super(in);
        this.sellingType = in.readString();
        this.houseType = in.readString();
        this.houseTypeObject = in.readParcelable(HouseType.class.getClassLoader());
        this.bathroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bedroomNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.refreshDate = (Long) in.readValue(Long.class.getClassLoader());
        this.initialStartDate = (Long) in.readValue(Long.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.initialPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squareMetres = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squareFeet = (Integer) in.readValue(Integer.class.getClassLoader());
        this.acres = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buildingName = in.readString();
        this.taxSection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taxSectionObject = in.readParcelable(TaxSection.class.getClassLoader());
        this.address = in.readString();
        this.saleAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.features = in.createStringArrayList();
        this.priceType = in.readString();
        this.buyingInfo = in.readParcelable(BuyingInfo.class.getClassLoader());
        this.viewingsList = in.createTypedArrayList(Viewing.CREATOR);
        this.virtualTour = in.readParcelable(VirtualTour.class.getClassLoader());
    }

    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR field.
     */
    public static final Parcelable.Creator<MDSaleAdModel> CREATOR = new Parcelable.Creator<MDSaleAdModel>() {
        @Override
        public MDSaleAdModel createFromParcel(Parcel source) {
            return new MDSaleAdModel(source);
        }

        @Override
        public MDSaleAdModel[] newArray(int size) {
            return new MDSaleAdModel[size];
        }
    };
}
