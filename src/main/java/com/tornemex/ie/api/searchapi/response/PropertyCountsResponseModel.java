/*
 * Models a search response whose result lists property counts, one per ad type. Each PropertyCount
 * can be written to and read from a Parcel. Its compareTo puts the counts in a fixed display
 * order: sale, rental, sharing and commercial first, then every other ad type, and finally
 * shortterm, new_development and parking.
 */
package com.tornemex.ie.api.searchapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PropertyCountsResponseModel extends BaseResponseModel<PropertyCountsResponseModel.PropertyCountsResult> {

    public static final class PropertyCountsResult {

        private List<PropertyCount> propertyCounts;

        public List<PropertyCount> getPropertyCounts() {
            return propertyCounts;
        }
    }

    /**
     * Holds one ad type and its count. It can be passed in a Parcel and sorted by ad type only,
     * whatever the count.
     */
    public static final class PropertyCount implements Parcelable, Comparable<PropertyCount> {

        private String adType;
        private int count;

        /**
         * Reads the ad type and then the count, the same order writeToParcel writes them. Changing
         * either side alone would misread the Parcel.
         */
        public PropertyCount(Parcel in) {
            this.adType = in.readString();
            this.count = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adType);
            dest.writeInt(count);
        }

        public static final Creator<PropertyCount> CREATOR = new Creator<PropertyCount>() {
            @Override
            public PropertyCount createFromParcel(Parcel parcel) {
                return new PropertyCount(parcel);
            }

            @Override
            public PropertyCount[] newArray(int i) {
                return new PropertyCount[i];
            }
        };

        public String getAdType() {
            return adType;
        }

        public int getCount() {
            return count;
        }

        /**
         * Works through ranks from first to last. At each step, if either side holds the current
         * type, the result is settled; otherwise both are known to be outside that rank. Example:
         * this "parking" against "rental" returns 1, so parking sorts after rental. Two ad types
         * outside the named ones compare as 0 and keep a tie. Both ad types must be non-null,
         * since equals is called on each.
         */
        @Override
        public int compareTo(PropertyCount count) {
            // Sale should be first
            if (count.getAdType().equals("sale") == true) {
                return this.getAdType().equals("sale") == true ? 0 : 1;
            }
            // Rental should be second
            else {
                if (this.getAdType().equals("sale") == true) {
                    return -1;
                }
                if (count.getAdType().equals("rental") == true && 
                        this.getAdType().equals("sale") == false) {
                    return this.getAdType().equals("rental") == true ? 0 : 1;
                }
                // Sharing should be third
                else {
                    if (this.getAdType().equals("rental") == true) {
                        return -1;
                    }
                    if (count.getAdType().equals("sharing") == true && 
                            this.getAdType().equals("sale") == false && 
                            this.getAdType().equals("rental") == false) {
                        return this.getAdType().equals("sharing") == true ? 0 : 1;
                    }
                    // Commercial should be fourth
                    else {
                        if (this.getAdType().equals("sharing") == true) {
                            return -1;
                        }
                        if (count.getAdType().equals("commercial") == true && 
                                this.getAdType().equals("sale") == false && 
                                this.getAdType().equals("rental") == false && 
                                this.getAdType().equals("sharing") == false) {
                            return this.getAdType().equals("commercial") == true ? 0 : 1;
                        }
                        // Shortterm should be third last
                        else {
                            if (this.getAdType().equals("commercial") == true) {
                                return -1;
                            }
                            // Past this point neither side is sale, rental, sharing or commercial.
                            // Against "shortterm", any unnamed type returns -1 and sorts before
                            // it. Example: "foo" against "shortterm" gives -1.
                            if (count.getAdType().equals("shortterm") == true && 
                                    this.getAdType().equals("new_development") == false && 
                                    this.getAdType().equals("parking") == false) {
                                return this.getAdType().equals("shortterm") == true ? 0 : -1;
                            }
                            // New Development should be second last
                            else {
                                // Here the other side is an unnamed type, because a shortterm or
                                // new_development or parking on that side is handled elsewhere. So
                                // shortterm sorts after it.
                                if (this.getAdType().equals("shortterm") == true && 
                                        count.getAdType().equals("new_development") == false && 
                                        count.getAdType().equals("parking") == false) {
                                    return 1;
                                }
                                if (count.getAdType().equals("new_development") == true && 
                                        this.getAdType().equals("parking") == false) {
                                    return this.getAdType().equals("new_development") == true ? 0 : -1;
                                }
                                // Parking should be last
                                else {
                                    // The other side is an unnamed type or shortterm, and both
                                    // rank before new_development.
                                    if (this.getAdType().equals("new_development") == true && 
                                            count.getAdType().equals("parking") == false) {
                                        return 1;
                                    }
                                    if (count.getAdType().equals("parking") == true) {
                                        return this.getAdType().equals("parking") == true ? 0 : -1;
                                    }
                                    else {
                                        // The other side is an unnamed type, shortterm or
                                        // new_development. Parking returns 1 against all of them,
                                        // and two unnamed types tie at 0.
                                        return this.getAdType().equals("parking") == true ? 1 : 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
