/*
 * Wraps a CustomCounty as one row of the create-search location list with model type 10. Both
 * fields are final and set once, either from the constructor arguments or from a Parcel. The
 * Parcel must supply the county first and the isLast int second, as writeToParcel produces.
 */
package com.tornemex.ie.model.searchrefine.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.jsonapi.CustomCounty;
import com.tornemex.ie.model.searchapi.Area;

public class CreateSearchLocationCounty implements SearchLocationModel, Parcelable {

    private final CustomCounty county;

    /**
     * Marks the final row of the list; it only affects which view type is reported.
     */
    private final boolean isLast;

    public CreateSearchLocationCounty(CustomCounty customCounty, boolean isLast) {
        county = customCounty;
        this.isLast = isLast;
    }

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_MODEL_TYPE_COUNTY;
    }

    @Override
    public int getAreaViewType() {
        return isLast ? DAFT_CREATE_SEARCH_LAST_LOCATION_VIEW_TYPE : DAFT_CREATE_SEARCH_LOCATION_VIEW_TYPE;
    }

    public CustomCounty getCounty() {
        return county;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(county, flags);
        dest.writeInt(this.isLast ? 1 : 0);
    }

    /**
     * Reads in the same order writeToParcel writes, so adding a field means changing both methods
     * together.
     */
    public CreateSearchLocationCounty(Parcel in) {
        this.county = in.readParcelable(Area.class.getClassLoader());
        this.isLast = in.readInt() == 1;
    }

    public static final Creator<CreateSearchLocationCounty> CREATOR = new Creator<CreateSearchLocationCounty>() {
        @Override
        public CreateSearchLocationCounty createFromParcel(Parcel source) {
            return new CreateSearchLocationCounty(source);
        }

        @Override
        public CreateSearchLocationCounty[] newArray(int size) {
            return new CreateSearchLocationCounty[size];
        }
    };
}
