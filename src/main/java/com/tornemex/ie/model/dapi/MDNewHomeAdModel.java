/*
 * Holds one new-development listing, filled by Gson through the no-argument constructor and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move the
 * same fields in the same order after the superclass's own data, so the two must change together.
 * Getters turn absent numbers into zero and absent lists into empty ones. The price category is
 * derived from the minimum and maximum unit prices on first request and cached in
 * newHomePriceType, which is itself parceled so the cached value travels with the object.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.NewHomeUnit;
import com.tornemex.ie.model.ad.DaftNewHomeAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.NewHomeAdType;
import com.tornemex.ie.model.searchapi.Viewing;
import com.tornemex.ie.model.searchapi.VirtualTour;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MDNewHomeAdModel extends MDAdModel implements DaftNewHomeAd {
    /**
     * Android calls this to rebuild instances from a Parcel, and the creator delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MDNewHomeAdModel> CREATOR = new Parcelable.Creator<MDNewHomeAdModel>() {
        @Override
        public MDNewHomeAdModel createFromParcel(Parcel in) {
            return new MDNewHomeAdModel(in);
        }

        @Override
        public MDNewHomeAdModel[] newArray(int size) {
            return new MDNewHomeAdModel[size];
        }
    };
    private Integer newDevelopmentAdId;
    private String name;
    private String address;
    private String price;
    private Integer minPrice;
    private Integer maxPrice;
    private Integer unitsAvailable;
    private List<NewHomeUnit> units;
    private int unitsTotal;
    private String location;
    private String developerName;

    @SerializedName("about_developer")
    private String developerInfo;

    @SerializedName("viewing")
    private List<Viewing> viewingsList;

    /**
     * -1 means the price category has not been computed yet. Any other value is returned as-is by
     * getPriceTypesAvailable, including a value restored from a parcel.
     */
    private int newHomePriceType = -1;
    /**
     * Starts as an empty list, but it can still end up null if JSON supplies null or the parcel
     * held a null list. getFeatures handles that case.
     */
    private List<String> features = new ArrayList<>();
    private VirtualTour virtualTour;

    public MDNewHomeAdModel() {
        // Gson
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable Integers go through
     * readValue so that null survives, while unitsTotal and newHomePriceType are plain ints.
     */
    public MDNewHomeAdModel(Parcel in) {
        super(in);
        newDevelopmentAdId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        address = in.readString();
        price = in.readString();
        minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        maxPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        unitsAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        units = in.createTypedArrayList(NewHomeUnit.CREATOR);
        unitsTotal = in.readInt();
        newHomePriceType = in.readInt();
        location = in.readString();
        developerName = in.readString();
        developerInfo = in.readString();
        viewingsList = in.createTypedArrayList(Viewing.CREATOR);
        features = in.createStringArrayList();
        virtualTour = in.readParcelable(VirtualTour.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String buildFullAddress() {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(getName())) {
            String theName = getName().trim();
            // replace removes every comma, not only the trailing one. For example, "Oak Park,
            // Phase 2," becomes "Oak Park Phase 2".
            sb.append(theName.endsWith(",") ? theName.replace(",", "") : theName);
        }
        // The trimmed name, or an empty builder when the name is blank, is handed to the
        // superclass overload to finish the address.
        return buildFullAddress(sb);
    }

    @Override
    public Integer getAdId() {
        return newDevelopmentAdId;
    }

    @Override
    public void setAdId(Integer newDevelopmentAdId) {
        this.newDevelopmentAdId = newDevelopmentAdId;
    }

    @Override
    public AdType getAdType() {
        return new NewHomeAdType();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public int getAgreedStringResource() {
        return R.string.sale_agreed;
    }

    @Override
    public BerModel getBerModel() {
        return null;
    }

    @Override
    public String getDeveloperInfo() {
        return developerInfo;
    }

    public void setDeveloperInfo(String developerInfo) {
        this.developerInfo = developerInfo;
    }

    @Override
    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    @Override
    public List<String> getFeatures() {
        // The empty list is stored in the field, so later calls return this same mutable instance
        // and changes to it persist.
        if (features == null) {
            features = new ArrayList<>();
        }
        return features;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int[] getLowestAndHighestUnitPrice() {
        // Index 0 is the minimum and index 1 is the maximum. Each is 0 when its field is null,
        // because both getters go through intOrZero.
        int[] values = new int[2];
        values[0] = getMinPrice();
        values[1] = getMaxPrice();
        return values;
    }

    public Integer getMaxPrice() {
        return Utils.intOrZero(maxPrice);
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getMinPrice() {
        return Utils.intOrZero(minPrice);
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getPrice() {
        // The ad's single price is its minimum unit price. getMinPrice already maps null to 0, so
        // this never returns null.
        return Utils.intOrZero(getMinPrice());
    }

    @Override
    public int getPriceTypesAvailable() {
        if (newHomePriceType == -1) {
            int[] prices = getLowestAndHighestUnitPrice();
            int value;
            // 0: low and high price, 1: low price only, 2: high price only, 3: no price
            if (prices[0] > 0) {
                value = prices[1] > 0 ? 0 : 1;
            } else if (prices[1] > 0) {
                value = 2;
            } else {
                value = 3;
            }
            // The result is cached, so later changes through setMinPrice or setMaxPrice do not
            // alter what this returns.
            newHomePriceType = value;
        }
        return newHomePriceType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getStreetName() {
        // Returns the same field as getAddress.
        return address;
    }

    @Override
    public List<NewHomeUnit> getUnits() {
        return CollectionUtils.nullToEmptyList(units);
    }

    public void setUnits(List<NewHomeUnit> unitsList) {
        this.units = unitsList;
    }

    @Override
    public int getUnitsAvailable() {
        return Utils.intOrZero(unitsAvailable);
    }

    public void setUnitsAvailable(Integer unitsAvailable) {
        this.unitsAvailable = unitsAvailable;
    }

    public void setUnitsTotal(int totalResults) {
        unitsTotal = totalResults;
    }

    @Override
    public List<Viewing> getViewingsList() {
        return CollectionUtils.nullToEmptyList(viewingsList);
    }

    @Override
    public VirtualTour getVirtualTour() {
        return virtualTour;
    }

    public void setVirtualTour(VirtualTour virtualTour) {
        this.virtualTour = virtualTour;
    }

    @Override
    public boolean hasUnits() {
        // Checks the raw field, which can be null, while getUnits returns an empty list in that
        // case.
        return CollectionUtils.isNotEmpty(units);
    }

    @Override
    public boolean hasVirtualTour() {
        return virtualTour != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(newDevelopmentAdId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(price);
        dest.writeValue(minPrice);
        dest.writeValue(maxPrice);
        dest.writeValue(unitsAvailable);
        dest.writeTypedList(units);
        dest.writeInt(unitsTotal);
        dest.writeInt(newHomePriceType);
        dest.writeString(location);
        dest.writeString(developerName);
        dest.writeString(developerInfo);
        dest.writeTypedList(viewingsList);
        dest.writeStringList(features);
        // The tour is written with flags 0 and read back with VirtualTour's class loader.
        dest.writeParcelable(virtualTour, 0);
    }
}
