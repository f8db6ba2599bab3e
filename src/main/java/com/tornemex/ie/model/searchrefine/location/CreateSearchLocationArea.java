/*
 * Wraps an Area as one row of the create-search location list, reporting model type 14 and
 * choosing the last-row view type when isLast is true. It is rebuilt from a Parcel by reading the
 * area and then an int flag, matching the order writeToParcel writes them.
 */
package com.tornemex.ie.model.searchrefine.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.searchapi.Area;

public class CreateSearchLocationArea implements SearchLocationModel, Parcelable {

    private final Area area;
    private final boolean isLast;

    public CreateSearchLocationArea(Area area, boolean isLast) {
        this.area = area;
        this.isLast = isLast;
    }

    public Area getArea() {
        return area;
    }

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_MODEL_TYPE_AREA;
    }

    /**
     * Returns 1 for the final row and 0 for any other, letting the list give the last location its
     * own layout.
     */
    @Override
    public int getAreaViewType() {
        return isLast ? DAFT_CREATE_SEARCH_LAST_LOCATION_VIEW_TYPE : DAFT_CREATE_SEARCH_LOCATION_VIEW_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.area, flags);
        // The flag is stored as 1 or 0 and read back by comparing with 1.
        dest.writeInt(this.isLast ? 1 : 0);
    }

    public CreateSearchLocationArea(Parcel in) {
        this.area = in.readParcelable(Area.class.getClassLoader());
        this.isLast = in.readInt() == 1;
    }

    public static final Creator<CreateSearchLocationArea> CREATOR = new Creator<CreateSearchLocationArea>() {
        @Override
        public CreateSearchLocationArea createFromParcel(Parcel source) {
            return new CreateSearchLocationArea(source);
        }

        @Override
        public CreateSearchLocationArea[] newArray(int size) {
            return new CreateSearchLocationArea[size];
        }
    };
}
