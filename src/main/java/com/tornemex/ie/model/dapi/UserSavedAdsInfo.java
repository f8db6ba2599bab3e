/*
 * Holds lists of saved ad ids per ad category, with JSON keys mapped by SerializedName for Gson.
 * The lists are parcelled in a fixed order: sale, sharing, rental, new homes, holiday homes,
 * parking, commercial, international sale, international rental. writeToParcel and the parcel
 * constructor must keep that order in step.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserSavedAdsInfo implements Parcelable {

    @SerializedName("commercial")
    private List<Integer> savedCommercialAdIds;

    @SerializedName("international_rental")
    private List<Integer> savedInternationalRentalAdIds;

    @SerializedName("international_sale")
    private List<Integer> savedInternationalSaleAdIds;

    @SerializedName("new_development")
    private List<Integer> savedNewHomesAdIds;

    @SerializedName("parking")
    private List<Integer> savedParkingAdIds;

    @SerializedName("rental")
    private List<Integer> savedRentalAdIds;

    /**
     * Only this list is created at declaration; field initialisers run before the constructor
     * body, so the first readList already has a target.
     */
    @SerializedName("sale")
    private List<Integer> savedSaleAdIds = new ArrayList<>();

    @SerializedName("sharing")
    private List<Integer> savedSharingAdIds;

    @SerializedName("shortterm")
    private List<Integer> savedHolidayHomesAdIds;

    public UserSavedAdsInfo(Parcel in) {
        // readList adds items into the list it is given, so each of the other lists is created
        // empty just before it is read.
        in.readList(savedSaleAdIds, Integer.class.getClassLoader());
        savedSharingAdIds = new ArrayList<>();
        in.readList(savedSharingAdIds, Integer.class.getClassLoader());
        savedRentalAdIds = new ArrayList<>();
        in.readList(savedRentalAdIds, Integer.class.getClassLoader());
        savedNewHomesAdIds = new ArrayList<>();
        in.readList(savedNewHomesAdIds, Integer.class.getClassLoader());
        savedHolidayHomesAdIds = new ArrayList<>();
        in.readList(savedHolidayHomesAdIds, Integer.class.getClassLoader());
        savedParkingAdIds = new ArrayList<>();
        in.readList(savedParkingAdIds, Integer.class.getClassLoader());
        savedCommercialAdIds = new ArrayList<>();
        in.readList(savedCommercialAdIds, Integer.class.getClassLoader());
        savedInternationalSaleAdIds = new ArrayList<>();
        in.readList(savedInternationalSaleAdIds, Integer.class.getClassLoader());
        savedInternationalRentalAdIds = new ArrayList<>();
        in.readList(savedInternationalRentalAdIds, Integer.class.getClassLoader());
    }

    public static final Creator<UserSavedAdsInfo> CREATOR = new Creator<UserSavedAdsInfo>() {
        @Override
        public UserSavedAdsInfo createFromParcel(Parcel in) {
            return new UserSavedAdsInfo(in);
        }

        @Override
        public UserSavedAdsInfo[] newArray(int size) {
            return new UserSavedAdsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes a length and then the items. A null list is written with length -1,
        // which the constructor's readList turns into an empty list instead of null.
        dest.writeList(savedSaleAdIds);
        dest.writeList(savedSharingAdIds);
        dest.writeList(savedRentalAdIds);
        dest.writeList(savedNewHomesAdIds);
        dest.writeList(savedHolidayHomesAdIds);
        dest.writeList(savedParkingAdIds);
        dest.writeList(savedCommercialAdIds);
        dest.writeList(savedInternationalSaleAdIds);
        dest.writeList(savedInternationalRentalAdIds);
    }
}
