/*
 * Wraps a search Query together with extra state (ad type, sort choice, gender, currency symbol
 * and place name) and keeps the two in step: setters that change a choice also write the matching
 * API fields into the query. Instances come from an ad type, a JSON string, an existing Query or a
 * Parcel. The first three all go through initWithQuery, which derives the sort model and the
 * gender from the query. Clear methods reset groups of query fields, clearAllValues chains them in
 * a fixed order, and clone returns a copy whose Query is no longer shared.
 */
package com.tornemex.ie.model.searchapi;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.api.gson.DaftGsonDeserializer;
import com.tornemex.ie.api.searchapi.request.model.Query;
import com.tornemex.ie.api.searchapi.request.utils.SortByModel;
import com.tornemex.ie.api.searchapi.request.utils.SortByModelFactory;
import com.tornemex.ie.model.Gender;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.AdTypeFactory;
import com.tornemex.ie.network.ApiConstants;
import com.tornemex.ie.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class QueryWrapper implements Cloneable, Parcelable {
    protected Query query;
    /**
     * Resolved lazily from query.adType by getAdType when a constructor leaves it null, as the
     * JSON and Query constructors do.
     */
    private AdType adTypeObject;
    private String currencySymbol;
    private String cityCountyName;
    private SortByModel sortByModel;
    private Gender gender;
    /**
     * Cached by getDefaultSortBy and carried through parcels, so the default sort is built at most
     * once per instance.
     */
    private SortByModel defaultSortBy;

    public QueryWrapper(AdType adTypeObject) {
        this(new Query(adTypeObject));
        this.adTypeObject = adTypeObject;
    }

    /**
     * Parses the JSON into a Query. adTypeObject stays null until getAdType resolves it.
     */
    public QueryWrapper(String jsonObject) {
        this(new DaftGsonDeserializer().fromJson(jsonObject, Query.class));
    }

    /**
     * Field order must match writeToParcel exactly. adTypeObject is rebuilt from the query rather
     * than read, and a stored -1 becomes Gender.EITHER, so a wrapper with a null gender comes back
     * as EITHER.
     */
    public QueryWrapper(Parcel parcel) {
        query = parcel.readParcelable(Query.class.getClassLoader());
        adTypeObject = AdTypeFactory.getAdTypeFromApiName(query.adType);
        currencySymbol = parcel.readString();
        sortByModel = parcel.readParcelable(SortByModel.class.getClassLoader());
        int ordinal = parcel.readInt();
        gender = ordinal == -1 ? Gender.EITHER : Gender.values()[ordinal];
        defaultSortBy = parcel.readParcelable(SortByModel.class.getClassLoader());
        cityCountyName = parcel.readString();
    }

    public QueryWrapper(Query query) {
        initWithQuery(query);
    }

    /**
     * sortByModel is always rebuilt from the query's sortBy and sortAscending. Gender is replaced
     * only when the query has a non-blank gender; otherwise the field keeps whatever value it
     * already holds.
     */
    private void initWithQuery(Query query) {
        this.query = query;
        intialiseGender();
        sortByModel = SortByModelFactory.buildSortBy(this.query.sortBy, this.query.sortAscending);
    }

    private void intialiseGender() {
        if (StringUtils.isNotBlank(query.gender)) {
            gender = Gender.findByKey(query.gender);
        }
    }

    public void setAdType(AdType adType) {
        adTypeObject = adType;
        query.adType = adType.getApiName();
    }

    /**
     * Switches to the sort built by factory code 6, then nulls sortAscending, which setSortBy has
     * just copied from the model. The order matters: reversing the two steps would leave that
     * copied value in place.
     */
    private void setSortByAsNearby() {
        setSortBy(SortByModelFactory.buildSortBy(6));
        query.sortAscending = null;
    }

    /**
     * Keeps the wrapper's model and the query's two sort fields consistent. A null model fails on
     * the field access.
     */
    public void setSortBy(SortByModel sortByModel) {
        this.sortByModel = sortByModel;
        query.sortBy = sortByModel.sortByApiName;
        query.sortAscending = sortByModel.isSortAscending;
    }

    public void clearCityAndAreas() {
        query.countyId = new ArrayList<Integer>();
        query.cityId = new ArrayList<Integer>();
        clearAreas();
        clearCurrencySymbol();
    }

    /**
     * Reads the cached model rather than query.sortBy, so it reflects only sorts set through this
     * wrapper or derived at construction.
     */
    public boolean isNearbySearch() {
        return sortByModel != null && sortByModel.sortByApiName.equals("distance_custom");
    }

    public void clearAreas() {
        query.areaIds = new ArrayList<Integer>();
        query.generalAreaIds = new ArrayList<Integer>();
        query.postcodeIds = new ArrayList<Integer>();
    }

    public void cleanLatLong() {
        query.distanceSortLatitude = null;
        query.distanceSortLongitude = null;
    }

    /**
     * Storing coordinates also forces the nearby sort, so callers do not set the sort separately.
     */
    private void setLocation(Double latitude, Double longitude) {
        query.distanceSortLatitude = latitude;
        query.distanceSortLongitude = longitude;
        setSortByAsNearby();

    }

    /**
     * A null location leaves both the coordinates and the sort unchanged.
     */
    public void setLocation(Location location) {
        if (isLocationOk(location)) {
            setLocation(location.getLatitude(), location.getLongitude());
        }
    }

    private boolean isLocationOk(Location location) {
        return location != null;
    }

    public void resetPage() {
        query.page = 1;
    }

    public void setPage(int page) {
        query.page = page;
    }

    private void clearCurrencySymbol() {
        currencySymbol = null;
    }

    /**
     * One bedroom is treated as an upper bound. For example, 1 gives min null and max 1, 3 gives
     * min 3 and max null, and null clears both.
     */
    public void setBedrooms(Integer bedrooms) {
        if (bedrooms != null && bedrooms == 1) {
            query.minBedrooms = null;
            query.maxBedrooms = bedrooms;
        } else {
            query.minBedrooms = bedrooms;
            query.maxBedrooms = null;
        }
    }

    /**
     * Resets paging to page 1 with the default page size and nulls or empties the basic filters.
     * Gender becomes EITHER here.
     */
    private void clearStandardValues() {
        resetPage();
        query.perPage = ApiConstants.DEFAULT_RESULTS_PER_PAGE;
        query.propertyTypes = new ArrayList<>();
        query.houseTypes = new ArrayList<>();
        query.features = new ArrayList<Integer>();
        query.adIds = new ArrayList<Integer>();
        query.address = null;
        query.maxBedrooms = null;
        query.minBedrooms = null;
        query.maxBathrooms = null;
        query.minBathrooms = null;
        query.minPrice = null;
        query.maxPrice = null;
        query.images = null;
        query.minLease = null;
        query.maxLease = null;
        query.singleBeds = null;
        query.twinBeds = null;
        query.doubleBeds = null;
        query.minSqFt = null;
        query.maxSqFt = null;
        query.contractType = null;
        query.bedroomTypes = null;
        query.gender = null;
        gender = Gender.EITHER;
        query.availableFor = null;
        query.availableDate = null;
        query.houseTypes = new ArrayList<>();
        query.agentId = null;
        query.negotiatorId = null;
        query.keywords = null;
        query.daysOld = null;
        query.occupants = null;
        query.openviewing = null;
    }

    private SortByModel getDefaultSortBy() {
        if (defaultSortBy == null) {
            defaultSortBy = SortByModelFactory.buildSortBy(1);
        }
        return defaultSortBy;
    }

    /**
     * Order matters: setStandardSortBy runs before the filters are cleared, and
     * clearAdvancedOptions runs last. As a result gender ends as null rather than EITHER, and the
     * fresh features list from clearStandardValues is emptied again.
     */
    public void clearAllValues() {
        clearCityAndAreas();
        cleanLatLong();
        setStandardSortBy();
        clearStandardValues();
        clearAdvancedOptions();
    }

    /**
     * Features are cleared in place rather than replaced, so any list earlier returned by
     * getFeatures also becomes empty.
     */
    public void clearAdvancedOptions() {
        query.images = null;
        query.furnished = null;
        query.gender = null;
        gender = null;
        query.couplesAllowed = null;
        query.ownerOccupied = null;
        query.enSuite = null;
        query.agreed = null;
        if (query.features != null) {
            query.features.clear();
        }
    }

    public void setStandardSortBy() {
        setSortBy(getDefaultSortBy());
    }

    /**
     * Writes -1 for a null gender. adTypeObject is not written, because the reader derives it from
     * the query.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(query, i);
        parcel.writeString(currencySymbol);
        parcel.writeParcelable(sortByModel, i);
        parcel.writeInt(gender == null ? -1 : gender.ordinal());
        parcel.writeParcelable(defaultSortBy, i);
        parcel.writeString(cityCountyName);
    }

    public static final Creator<QueryWrapper> CREATOR = new Creator<QueryWrapper>() {
        @Override
        public QueryWrapper createFromParcel(Parcel parcel) {
            return new QueryWrapper(parcel);
        }

        @Override
        public QueryWrapper[] newArray(int size) {
            return new QueryWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super.clone copies fields shallowly, so the Query is replaced by a deep copy through
     * initWithQuery, which also rebuilds sortByModel. adTypeObject, currencySymbol and
     * defaultSortBy are still shared with the original.
     */
    @Override
    public QueryWrapper clone() {
        QueryWrapper clone;
        try {
            clone = (QueryWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError("Query is not cloneable. Shouldn't happen. Check super class.");
        }
        clone.initWithQuery(this.getClonedQuery());
        clone.setCityCountyName(cityCountyName);
        return clone;
    }

    public void setCityCountyName(String cityCountyName) {
        this.cityCountyName = cityCountyName;
    }

    public void setAgentId(Integer agentId) {
        query.agentId = agentId;
    }

    public void setAddress(String address) {
        query.address = address;
    }

    public AdType getAdType() {
        if (adTypeObject == null) {
            adTypeObject = AdTypeFactory.getAdTypeFromApiName(query.adType);
        }
        return adTypeObject;
    }

    public Query getQuery() {
        return query;
    }

    public Integer getAgentId() {
        return query.agentId;
    }

    public Double getDistanceSortLatitude() {
        return query.distanceSortLatitude;
    }

    public Double getDistanceSortLongitude() {
        return query.distanceSortLongitude;
    }

    public String getSortBy() {
        return query.sortBy;
    }

    public SortByModel getSortByModel() {
        return sortByModel;
    }

    public List<Integer> getGeneralAreaIds() {
        return query.generalAreaIds;
    }

    public List<Integer> getPostcodeIds() {
        return query.postcodeIds;
    }

    public List<Integer> getAreaIds() {
        return query.areaIds;
    }

    /**
     * Returns the first county in the list, or null when the list is null or empty. Any later ids
     * are ignored.
     */
    public Integer getCountyId() {
        return CollectionUtils.isNullOrEmpty(query.countyId) ? null : query.countyId.get(0);
    }

    public Integer getCityId() {
        return CollectionUtils.isNullOrEmpty(query.cityId) ? null : query.cityId.get(0);
    }

    public Integer getMinBedrooms() {
        return query.minBedrooms;
    }

    public Integer getMaxBedrooms() {
        return query.maxBedrooms;
    }

    public Integer getMinPrice() {
        return query.minPrice;
    }

    public Integer getMaxPrice() {
        return query.maxPrice;
    }

    public Integer getPage() {
        return query.page;
    }

    public Long getAvailableDate() {
        return query.availableDate;
    }

    public List<Integer> getFeatures() {
        return query.features;
    }

    public void setImages(Integer images) {
        query.images = images;
    }

    public Query getClonedQuery() {
        return query.clone();
    }
}
