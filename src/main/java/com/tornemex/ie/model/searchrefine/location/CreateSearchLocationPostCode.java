/*
 * Wraps an Area as the postcode row of the create-search location list, reporting model type 15
 * and, through isLast, either the ordinary (0) or last-row (1) view type. writeToParcel stores the
 * area followed by a 1/0 int, and the Parcel constructor must read the same two values in the same
 * order.
 */
package com.tornemex.ie.model.searchrefine.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.searchapi.Area;

public class CreateSearchLocationPostCode implements SearchLocationModel, Parcelable {

    private final Area postCode;
    private final boolean isLast;

    /**
     * Both fields are final, so the row's position flag cannot change after construction.
     */
    public CreateSearchLocationPostCode(Area postCodeArea, boolean isLast) {
        postCode = postCodeArea;
        this.isLast = isLast;
    }

    public Area getPostCode() {
        return postCode;
    }

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_MODEL_TYPE_POSTCODE;
    }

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
        dest.writeParcelable(this.postCode, flags);
        dest.writeInt(this.isLast ? 1 : 0);
    }

    public CreateSearchLocationPostCode(Parcel in) {
        this.postCode = in.readParcelable(Area.class.getClassLoader());
        // Only the value 1 is read as true, matching the 1 that writeToParcel writes for a last
        // row.
        this.isLast = in.readInt() == 1;
    }

    public static final Creator<CreateSearchLocationPostCode> CREATOR = new Creator<CreateSearchLocationPostCode>() {
        @Override
        public CreateSearchLocationPostCode createFromParcel(Parcel source) {
            return new CreateSearchLocationPostCode(source);
        }

        @Override
        public CreateSearchLocationPostCode[] newArray(int size) {
            return new CreateSearchLocationPostCode[size];
        }
    };
}
