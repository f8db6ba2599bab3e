/*
 * Wraps a CustomCity as one row of the create-search location list, reporting model type 9.
 * isLast, fixed at construction, decides between the ordinary and last-row view types. Parcelling
 * writes the city then a 1/0 int, and the Parcel constructor reads them back in that order.
 */
package com.tornemex.ie.model.searchrefine.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.jsonapi.CustomCity;
import com.tornemex.ie.model.searchapi.Area;

public class CreateSearchLocationCity implements SearchLocationModel, Parcelable {

    private final CustomCity city;
    private final boolean isLast;

    public CreateSearchLocationCity(CustomCity customCity, boolean isLast) {
        city = customCity;
        this.isLast = isLast;
    }

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_MODEL_TYPE_CITY;
    }

    /**
     * Gives DAFT_CREATE_SEARCH_LAST_LOCATION_VIEW_TYPE (1) only for a row built with isLast true,
     * otherwise 0.
     */
    @Override
    public int getAreaViewType() {
        return isLast ? DAFT_CREATE_SEARCH_LAST_LOCATION_VIEW_TYPE : DAFT_CREATE_SEARCH_LOCATION_VIEW_TYPE;
    }

    public CustomCity getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(city, flags);
        dest.writeInt(this.isLast ? 1 : 0);
    }

    /**
     * Any int other than 1 decodes as false, so the flag must be written as 1 for true.
     */
    public CreateSearchLocationCity(Parcel in) {
        this.city = in.readParcelable(Area.class.getClassLoader());
        this.isLast = in.readInt() == 1;
    }

    public static final Creator<CreateSearchLocationCity> CREATOR = new Creator<CreateSearchLocationCity>() {
        @Override
        public CreateSearchLocationCity createFromParcel(Parcel source) {
            return new CreateSearchLocationCity(source);
        }

        @Override
        public CreateSearchLocationCity[] newArray(int size) {
            return new CreateSearchLocationCity[size];
        }
    };
}
