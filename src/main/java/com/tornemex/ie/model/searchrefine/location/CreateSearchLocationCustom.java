/*
 * Represents a custom location row, or an empty placeholder row when no CustomLocation is held.
 * The view type follows from that: null gives the add-custom-location layout (7), and a location
 * gives the custom-location layout (8). The location and an isLast byte travel through a Parcel,
 * but adapterPosition does not.
 */
package com.tornemex.ie.model.searchrefine.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.jsonapi.CustomLocation;

public class CreateSearchLocationCustom implements SearchLocationModel, Parcelable {

    private CustomLocation customLocation;
    /**
     * Public and not parcelled, so an instance rebuilt from a Parcel starts with 0 here.
     */
    public int adapterPosition;
    /**
     * Set only when reading a Parcel; the constructors leave it false.
     */
    private boolean isLast;

    @Override
    public int getAreaModelType() {
        return DAFT_AREA_MODEL_TYPE_CUSTOM;
    }

    @Override
    public int getAreaViewType() {
        return customLocation == null ? DAFT_CREATE_SEARCH_ADD_CUSTOM_LOCATION_VIEW_TYPE : DAFT_CREATE_SEARCH_CUSTOM_LOCATION_VIEW_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.customLocation, flags);
        dest.writeByte((byte) (this.isLast ? 1 : 0));
    }

    /**
     * Creates the placeholder row whose view type is
     * DAFT_CREATE_SEARCH_ADD_CUSTOM_LOCATION_VIEW_TYPE.
     */
    public CreateSearchLocationCustom() {
    }

    public CreateSearchLocationCustom(CustomLocation customLocation) {
        this.customLocation = customLocation;
    }

    public CreateSearchLocationCustom(Parcel in) {
        this.customLocation = in.readParcelable(CustomLocation.class.getClassLoader());
        this.isLast = in.readByte() != 0;
    }

    public static final Creator<CreateSearchLocationCustom> CREATOR = new Creator<CreateSearchLocationCustom>() {
        @Override
        public CreateSearchLocationCustom createFromParcel(Parcel source) {
            return new CreateSearchLocationCustom(source);
        }

        @Override
        public CreateSearchLocationCustom[] newArray(int size) {
            return new CreateSearchLocationCustom[size];
        }
    };

    public CustomLocation getCustomLocation() {
        return customLocation;
    }
}
