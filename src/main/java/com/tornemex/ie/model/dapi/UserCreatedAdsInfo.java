/*
 * Holds counts of a user's created ads grouped by status (live, pending, agreed, inactive and
 * archived), where each status is a CreatedAdInfo holding per-category counts. The SerializedName
 * annotations map JSON keys onto the inner class's fields for Gson, and the Parcelable code
 * carries the same data between components. In both classes the parcel order differs from the
 * declaration order. Each writeToParcel must be changed together with its matching parcel
 * constructor so that the order stays the same.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserCreatedAdsInfo implements Parcelable {

    /**
     * These fields have no setters; they are filled by Gson reflection or by the parcel
     * constructor.
     */
    private CreatedAdInfo agreed;

    private CreatedAdInfo archived;

    private CreatedAdInfo inactive;

    private CreatedAdInfo live;

    private CreatedAdInfo pending;

    /**
     * The reads follow the writeToParcel order: live, pending, agreed, inactive, archived. A
     * status written as null comes back as null.
     */
    public UserCreatedAdsInfo(Parcel in) {
        live = in.readParcelable(CreatedAdInfo.class.getClassLoader());
        pending = in.readParcelable(CreatedAdInfo.class.getClassLoader());
        agreed = in.readParcelable(CreatedAdInfo.class.getClassLoader());
        inactive = in.readParcelable(CreatedAdInfo.class.getClassLoader());
        archived = in.readParcelable(CreatedAdInfo.class.getClassLoader());
    }

    public static final Creator<UserCreatedAdsInfo> CREATOR = new Creator<UserCreatedAdsInfo>() {
        @Override
        public UserCreatedAdsInfo createFromParcel(Parcel in) {
            return new UserCreatedAdsInfo(in);
        }

        @Override
        public UserCreatedAdsInfo[] newArray(int size) {
            return new UserCreatedAdsInfo[size];
        }
    };

    public CreatedAdInfo getAgreed() {
        return agreed;
    }

    public CreatedAdInfo getArchived() {
        return archived;
    }

    public CreatedAdInfo getInactive() {
        return inactive;
    }

    public CreatedAdInfo getLive() {
        return live;
    }

    public CreatedAdInfo getPending() {
        return pending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on unchanged to each nested CreatedAdInfo.
        dest.writeParcelable(live, flags);
        dest.writeParcelable(pending, flags);
        dest.writeParcelable(agreed, flags);
        dest.writeParcelable(inactive, flags);
        dest.writeParcelable(archived, flags);
    }

    /**
     * Per-category ad counts for one status. The counts are boxed Integers, so a key missing from
     * the JSON stays null instead of becoming 0.
     */
    public static class CreatedAdInfo implements Parcelable {

        @SerializedName("commercial")
        private Integer numberOfCommercialAds;

        @SerializedName("international_rental")
        private Integer numberOfInternationalRentalAds;

        @SerializedName("international_sale")
        private Integer numberOfInternationalSaleAds;

        @SerializedName("new_development")
        private Integer numberOfNewHomesAds;

        @SerializedName("parking")
        private Integer numberOfParkingAds;

        @SerializedName("rental")
        private Integer numberOfRentalAds;

        @SerializedName("sale")
        private Integer numberOfSaleAds;

        @SerializedName("sharing")
        private Integer numberOfSharingAds;

        @SerializedName("shortterm")
        private Integer numberOfHolidayHomesAds;

        /**
         * total has no SerializedName, so under Gson's default naming it is read from the JSON key
         * "total".
         */
        private Integer total;

        public CreatedAdInfo(Parcel in) {
            // The fixed read order is sale, sharing, rental, commercial, parking, new homes,
            // holiday homes, international rental, international sale, total. readValue can return
            // null, so the casts keep missing counts as null.
            numberOfSaleAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfSharingAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfRentalAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfCommercialAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfParkingAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfNewHomesAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfHolidayHomesAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfInternationalRentalAds = (Integer) in.readValue(Integer.class.getClassLoader());
            numberOfInternationalSaleAds = (Integer) in.readValue(Integer.class.getClassLoader());
            total = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<CreatedAdInfo> CREATOR = new Creator<CreatedAdInfo>() {
            @Override
            public CreatedAdInfo createFromParcel(Parcel in) {
                return new CreatedAdInfo(in);
            }

            @Override
            public CreatedAdInfo[] newArray(int size) {
                return new CreatedAdInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag with each Integer, which lets null counts survive the
            // round trip.
            dest.writeValue(numberOfSaleAds);
            dest.writeValue(numberOfSharingAds);
            dest.writeValue(numberOfRentalAds);
            dest.writeValue(numberOfCommercialAds);
            dest.writeValue(numberOfParkingAds);
            dest.writeValue(numberOfNewHomesAds);
            dest.writeValue(numberOfHolidayHomesAds);
            dest.writeValue(numberOfInternationalRentalAds);
            dest.writeValue(numberOfInternationalSaleAds);
            dest.writeValue(total);
        }
    }
}
