/*
 * Holds the filter, paging and sort criteria of a property search. Gson sends it as JSON, with
 * @SerializedName setting the key where given, and it passes between Android components as a
 * Parcelable. A query built for an AdType starts on page 1, with the sort fields taken from a
 * lazily built default SortByModel. equals compares the criteria field by field, and clone
 * reassigns the list fields instead of sharing them. writeToParcel and the Parcel constructor must
 * handle every field in the same order.
 */
package com.tornemex.ie.api.searchapi.request.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.api.searchapi.request.utils.SortByModel;
import com.tornemex.ie.api.searchapi.request.utils.SortByModelFactory;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.network.ApiConstants;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Query implements Cloneable, Parcelable {

    /**
     * transient keeps Gson from serializing this cached model, and it is not parcelled either, so
     * it exists only once getDefaultSortBy has built it.
     */
    private transient SortByModel defaultSortBy;

    /**
     * Paging starts at page 1, and perPage defaults to ApiConstants.DEFAULT_RESULTS_PER_PAGE under
     * the JSON key perpage.
     */
    public Integer page = 1;
    @SerializedName("perpage")
    public Integer perPage = ApiConstants.DEFAULT_RESULTS_PER_PAGE;

    /**
     * Location filters are id lists sent under the plural keys given here, so countyId goes out as
     * counties and cityId as cities; each list starts empty rather than null.
     */
    @SerializedName("counties")
    public List<Integer> countyId = new ArrayList<>();
    @SerializedName("cities")
    public List<Integer> cityId = new ArrayList<>();
    @SerializedName("areas")
    public List<Integer> areaIds = new ArrayList<>();
    /**
     * general_areas and postcodes follow the same rule: Integer id lists that start empty.
     */
    @SerializedName("general_areas")
    public List<Integer> generalAreaIds = new ArrayList<>();
    @SerializedName("postcodes")
    public List<Integer> postcodeIds = new ArrayList<>();

    /**
     * Property, house and bedroom type filters are lists of strings rather than numeric ids.
     */
    @SerializedName("property_type")
    public List<String> propertyTypes = new ArrayList<>();

    @SerializedName("house_type")
    public List<String> houseTypes = new ArrayList<>();

    public List<Integer> features = new ArrayList<>();

    public List<Integer> adIds = new ArrayList<>();

    @SerializedName("bedroom_type")
    public List<String> bedroomTypes = new ArrayList<>();

    //sort params
    public Boolean sortAscending;
    /**
     * sortBy and sortAscending start with the default sort model's values; the distance
     * coordinates below start as null.
     */
    public String sortBy;

    /**
     * Boxed types here and in the fields below let null mean a filter is not set, and the parcel
     * code's writeValue/readValue pairs keep that null.
     */
    public Double distanceSortLatitude;
    public Double distanceSortLongitude;

    public String address;
    public Integer contractType;
    public String availableFor;
    public Integer maxLease;
    public Integer minLease;
    public Integer images;
    public String gender;
    public Integer rentAllowance;
    public Integer couplesAllowed;
    public Integer agreed;

    public Integer ownerOccupied;
    public Integer occupants;
    /**
     * Holds the AdType's API name string, not the AdType object.
     */
    public String adType;
    public Long availableDate;
    /**
     * Each range filter is a min and max pair, and either end can be left null.
     */
    public Integer minBedrooms;
    public Integer maxBedrooms;
    public Integer minPrice;
    public Integer maxPrice;
    public Integer minSqFt;
    public Integer maxSqFt;
    public Integer minBathrooms;
    public Integer maxBathrooms;

    public Integer singleBeds;
    public Integer twinBeds;
    public Integer doubleBeds;
    public Integer bedrooms;
    public Integer furnished;
    public Integer enSuite;
    public Integer agentId;

    public Integer negotiatorId;
    /**
     * The keyword text goes out under the JSON key txt.
     */
    @SerializedName("txt")
    public String keywords;

    // Filter Ad By Days Old.
    public Integer daysOld;

    // Filter by Open Viewing
    public Integer openviewing;

    /**
     * Private, so callers must go through Query(AdType), which runs this first, or the Parcel
     * constructor, which does not; the standard sort is set before anything else.
     */
    private Query() {
        setStandardSortBy();
    }

    /**
     * this() runs first so the default sort is in place, then the AdType's API name is stored; a
     * null adType throws NullPointerException at getApiName.
     */
    public Query(AdType adType) {
        this();
        this.adType = adType.getApiName();
    }

    /**
     * Parcel API
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the default SortByModel on the first call and returns the cached instance after that.
     */
    private SortByModel getDefaultSortBy() {
        if (this.defaultSortBy == null) {
            this.defaultSortBy = SortByModelFactory.buildSortBy(1); //our sort by standard
        }
        return this.defaultSortBy;
    }

    /**
     * Copies the default model's API sort name and direction into the serialized public fields;
     * later edits to sortBy or sortAscending leave the cached model untouched.
     */
    private void setStandardSortBy() {
        this.sortBy = getDefaultSortBy().sortByApiName; //we take out the name
        this.sortAscending = this.getDefaultSortBy().isSortAscending;
    }

    /**
     * Compares the search criteria field by field. address, ownerOccupied and occupants are not
     * compared, so queries that differ only in those count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof Query))
            return false;
        Query qObj = (Query) obj;
        // Each check returns false at the first field that differs. page and perPage are compared
        // too, so the same filters on page 1 and page 2 are not equal.
        if (Utils.notEquals(qObj.sortAscending, this.sortAscending))
            return false;
        if (Utils.notEquals(qObj.perPage, this.perPage))
            return false;
        if (Utils.notEquals(qObj.page, this.page))
            return false;
        if (Utils.notEquals(qObj.sortBy, this.sortBy))
            return false;
        if (Utils.notEquals(qObj.distanceSortLatitude, this.distanceSortLatitude))
            return false;
        if (Utils.notEquals(qObj.distanceSortLongitude, this.distanceSortLongitude))
            return false;
        // The id and type lists are compared as whole lists through Utils.notEquals, the same
        // helper used for the scalar fields.
        if (Utils.notEquals(qObj.countyId, this.countyId))
            return false;
        if (Utils.notEquals(qObj.cityId, this.cityId))
            return false;
        if (Utils.notEquals(qObj.areaIds, this.areaIds))
            return false;
        if (Utils.notEquals(qObj.generalAreaIds, this.generalAreaIds))
            return false;
        if (Utils.notEquals(qObj.postcodeIds, this.postcodeIds))
            return false;
        if (Utils.notEquals(qObj.propertyTypes, this.propertyTypes))
            return false;
        if (Utils.notEquals(qObj.houseTypes, this.houseTypes))
            return false;
        if (Utils.notEquals(qObj.contractType, this.contractType))
            return false;
        if (Utils.notEquals(qObj.availableFor, this.availableFor))
            return false;
        if (Utils.notEquals(qObj.availableDate, this.availableDate))
            return false;
        if (Utils.notEquals(qObj.maxLease, this.maxLease))
            return false;
        if (Utils.notEquals(qObj.minLease, this.minLease))
            return false;
        if (Utils.notEquals(qObj.images, this.images))
            return false;
        if (Utils.notEquals(qObj.gender, this.gender))
            return false;
        if (Utils.notEquals(qObj.rentAllowance, this.rentAllowance))
            return false;
        if (Utils.notEquals(qObj.couplesAllowed, this.couplesAllowed))
            return false;
        if (Utils.notEquals(qObj.agreed, this.agreed))
            return false;
        if (Utils.notEquals(qObj.features, this.features))
            return false;
        if (Utils.notEquals(qObj.adType, this.adType))
            return false;
        if (Utils.notEquals(qObj.minBedrooms, this.minBedrooms))
            return false;
        if (Utils.notEquals(qObj.maxBedrooms, this.maxBedrooms))
            return false;
        if (Utils.notEquals(qObj.minBathrooms, this.minBathrooms))
            return false;
        if (Utils.notEquals(qObj.maxBathrooms, this.maxBathrooms))
            return false;
        if (Utils.notEquals(qObj.minPrice, this.minPrice))
            return false;
        if (Utils.notEquals(qObj.maxPrice, this.maxPrice))
            return false;
        if (Utils.notEquals(qObj.minSqFt, this.minSqFt))
            return false;
        if (Utils.notEquals(qObj.maxSqFt, this.maxSqFt))
            return false;
        if (Utils.notEquals(qObj.singleBeds, this.singleBeds))
            return false;
        if (Utils.notEquals(qObj.doubleBeds, this.doubleBeds))
            return false;
        if (Utils.notEquals(qObj.twinBeds, this.twinBeds))
            return false;
        if (Utils.notEquals(qObj.bedrooms, this.bedrooms))
            return false;
        if (Utils.notEquals(qObj.furnished, this.furnished))
            return false;
        if (Utils.notEquals(qObj.adIds, this.adIds))
            return false;
        if (Utils.notEquals(qObj.bedroomTypes, this.bedroomTypes))
            return false;
        if (Utils.notEquals(qObj.enSuite, this.enSuite))
            return false;
        if (Utils.notEquals(qObj.agentId, this.agentId))
            return false;
        if (Utils.notEquals(qObj.negotiatorId, this.negotiatorId))
            return false;
        if (Utils.notEquals(qObj.keywords, this.keywords))
            return false;
        if(Utils.notEquals(qObj.daysOld, this.daysOld))
            return false;
        if(Utils.notEquals(qObj.openviewing, this.openviewing))
            return false;
        // Reached only when every compared field matches.
        return true;
    }

    /**
     * Rebuilds a Query through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Query> CREATOR = new Parcelable.Creator<Query>() {
        @Override
        public Query createFromParcel(Parcel source) {
            return new Query(source);
        }

        @Override
        public Query[] newArray(int size) {
            return new Query[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Query(Parcel). Adding, removing or moving a
        // field means changing both the same way, or every later field is read into the wrong
        // slot. writeValue handles the boxed fields and writeString the strings, and both carry
        // null through.
        dest.writeValue(this.sortAscending);
        dest.writeValue(this.perPage);
        dest.writeValue(this.page);
        dest.writeString(this.sortBy);
        dest.writeValue(this.distanceSortLatitude);
        dest.writeValue(this.distanceSortLongitude);
        // An Integer list written as null is read back as an empty list, because the reader fills
        // a fresh ArrayList and adds nothing when the stored size is negative.
        dest.writeList(this.countyId);
        dest.writeList(this.cityId);
        dest.writeList(this.areaIds);
        dest.writeList(this.generalAreaIds);
        dest.writeList(this.postcodeIds);
        dest.writeString(this.address);
        // String lists go through writeStringList and are read with createStringArrayList, so a
        // null list stays null on read, unlike the Integer lists.
        dest.writeStringList(this.propertyTypes);
        dest.writeStringList(this.houseTypes);
        dest.writeValue(this.contractType);
        dest.writeString(this.availableFor);
        dest.writeValue(this.maxLease);
        dest.writeValue(this.minLease);
        dest.writeValue(this.images);
        dest.writeString(this.gender);
        dest.writeValue(this.rentAllowance);
        dest.writeValue(this.couplesAllowed);
        dest.writeValue(this.agreed);
        dest.writeValue(this.ownerOccupied);
        dest.writeValue(this.occupants);
        dest.writeList(this.features);
        dest.writeString(adType);
        dest.writeValue(this.availableDate);
        dest.writeValue(this.minBedrooms);
        dest.writeValue(this.maxBedrooms);
        dest.writeValue(this.minPrice);
        dest.writeValue(this.maxPrice);
        dest.writeValue(this.minSqFt);
        dest.writeValue(this.maxSqFt);
        dest.writeValue(this.minBathrooms);
        dest.writeValue(this.maxBathrooms);
        dest.writeValue(this.singleBeds);
        dest.writeValue(this.twinBeds);
        dest.writeValue(this.doubleBeds);
        dest.writeValue(this.bedrooms);
        dest.writeValue(this.furnished);
        dest.writeList(this.adIds);
        dest.writeStringList(this.bedroomTypes);
        dest.writeValue(this.enSuite);
        dest.writeValue(this.agentId);
        dest.writeValue(this.negotiatorId);
        dest.writeString(this.keywords);
        dest.writeValue(this.daysOld);
        dest.writeValue(this.openviewing);
    }

    /**
     * Does not call the private constructor, so no default sort is applied and defaultSortBy stays
     * null; sortBy and sortAscending hold exactly what was parcelled.
     */
    public Query(Parcel in) {
        // Each readValue result is cast to the boxed type that writeValue stored; for example
        // availableDate was written as a Long and must be read as Long.
        this.sortAscending = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.perPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.page = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sortBy = in.readString();
        this.distanceSortLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.distanceSortLongitude = (Double) in.readValue(Double.class.getClassLoader());
        // Each Integer list is created empty first, because readList fills an existing list in
        // place.
        this.countyId = new ArrayList<Integer>();
        in.readList(this.countyId, Integer.class.getClassLoader());
        this.cityId = new ArrayList<Integer>();
        in.readList(this.cityId, Integer.class.getClassLoader());
        this.areaIds = new ArrayList<Integer>();
        in.readList(this.areaIds, Integer.class.getClassLoader());
        this.generalAreaIds = new ArrayList<>();
        in.readList(this.generalAreaIds, List.class.getClassLoader());
        this.postcodeIds = new ArrayList<>();
        in.readList(this.postcodeIds, List.class.getClassLoader());
        this.address = in.readString();
        this.propertyTypes = in.createStringArrayList();
        this.houseTypes = in.createStringArrayList();
        this.contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.availableFor = in.readString();
        this.maxLease = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minLease = (Integer) in.readValue(Integer.class.getClassLoader());
        this.images = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gender = in.readString();
        this.rentAllowance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couplesAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.agreed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ownerOccupied = (Integer) in.readValue(Integer.class.getClassLoader());
        this.occupants = (Integer) in.readValue(Integer.class.getClassLoader());
        this.features = new ArrayList<Integer>();
        in.readList(this.features, Integer.class.getClassLoader());
        this.adType = in.readString();
        this.availableDate = (Long) in.readValue(Long.class.getClassLoader());
        this.minBedrooms = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxBedrooms = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minSqFt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxSqFt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minBathrooms = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxBathrooms = (Integer) in.readValue(Integer.class.getClassLoader());
        this.singleBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.twinBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.doubleBeds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bedrooms = (Integer) in.readValue(Integer.class.getClassLoader());
        this.furnished = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adIds = new ArrayList<Integer>();
        in.readList(this.adIds, Integer.class.getClassLoader());
        this.bedroomTypes = in.createStringArrayList();
        this.enSuite = (Integer) in.readValue(Integer.class.getClassLoader());
        this.agentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.negotiatorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.keywords = in.readString();
        this.daysOld = (Integer) in.readValue(Integer.class.getClassLoader());
        this.openviewing = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * make a deep copy of the Query -- so changes to the new Query won't affect
     * the originating Query
     */
    @Override
    public Query clone() {
        Query cloned;
        try {
            // super.clone makes a field-by-field shallow copy, including defaultSortBy, so until
            // they are reassigned below the list fields point at this query's lists.
            cloned = (Query) super.clone();
        } catch (CloneNotSupportedException e) {
            // Query implements Cloneable, so Object.clone does not throw here; the catch exists
            // only because the exception is checked.
            throw new InternalError("Query is not cloneable. Shouldn't happen. Check super class.");
        }

        cloned.page = this.page;
        // Each list field is reassigned through CollectionUtils.copyOrEmpty; the Strings and boxed
        // numbers are immutable, so the clone keeps them as shared values.
        cloned.cityId = CollectionUtils.copyOrEmpty(this.cityId);
        cloned.countyId = CollectionUtils.copyOrEmpty(this.countyId);
        cloned.areaIds = CollectionUtils.copyOrEmpty(this.areaIds);
        cloned.generalAreaIds = CollectionUtils.copyOrEmpty(this.generalAreaIds);
        cloned.postcodeIds = CollectionUtils.copyOrEmpty(this.postcodeIds);
        cloned.propertyTypes = CollectionUtils.copyOrEmpty(this.propertyTypes);
        cloned.houseTypes = CollectionUtils.copyOrEmpty(this.houseTypes);
        cloned.features = CollectionUtils.copyOrEmpty(this.features);
        cloned.adIds = CollectionUtils.copyOrEmpty(this.adIds);
        cloned.bedroomTypes = CollectionUtils.copyOrEmpty(this.bedroomTypes);
        cloned.adType = this.adType;

        return cloned;
    }

}
