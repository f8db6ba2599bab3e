/*
 * Wraps an Area as the general-area row of the create-search location list with model type 16.
 * That code differs from the plain Area row's 14, which lets the two kinds be told apart though
 * both hold an Area. isLast picks the last-row view type. The Parcel round trip stores the area
 * then a 1/0 int and reads them back in that order.
 */
package com.tornemex.ie.model.searchrefine.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.searchapi.Area;

public class CreateSearchLocationGeneralArea implements SearchLocationModel, Parcelable {

    private final Area generalArea;
    private final boolean isLast;

    public CreateSearchLocationGeneralArea(Area generalArea, boolean isLast) {
        this.generalArea = generalArea;
        this.isLast = isLast;
    }

    public Area getGenearalArea() {
        return generalArea;
    }

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_MODEL_TYPE_GENERAL_AREA;
    }

    @Override
    public int getAreaViewType() {
        // A row built with isLast true gets 1 here, and every other row gets 0.
        return isLast ? DAFT_CREATE_SEARCH_LAST_LOCATION_VIEW_TYPE : DAFT_CREATE_SEARCH_LOCATION_VIEW_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.generalArea, flags);
        dest.writeInt(this.isLast ? 1 : 0);
    }

    public CreateSearchLocationGeneralArea(Parcel in) {
        this.generalArea = in.readParcelable(Area.class.getClassLoader());
        this.isLast = in.readInt() == 1;
    }

    public static final Creator<CreateSearchLocationGeneralArea> CREATOR = new Creator<CreateSearchLocationGeneralArea>() {
        @Override
        public CreateSearchLocationGeneralArea createFromParcel(Parcel source) {
            return new CreateSearchLocationGeneralArea(source);
        }

        @Override
        public CreateSearchLocationGeneralArea[] newArray(int size) {
            return new CreateSearchLocationGeneralArea[size];
        }
    };
}
