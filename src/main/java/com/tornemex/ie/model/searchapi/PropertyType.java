/*
 * Describes one property type from the search API by a long name, a short name and a key, and can
 * be parcelled. Gson fills longName from the "name" key and shortName from the "short" key, while
 * key keeps its field name.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PropertyType implements Parcelable {
    @SerializedName("name") private String longName;
    @SerializedName("short") private String shortName;
    private String key;

    /**
     * Reads the three strings in the same order writeToParcel writes them. Parcel strings may be
     * null, so any of these can come back null.
     */
    public PropertyType(Parcel parcel) {
        longName = parcel.readString();
        shortName = parcel.readString();
        key = parcel.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longName);
        dest.writeString(shortName);
        dest.writeString(key);
    }

    @Override public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    // PARCELABLE IMPLEMENTATION
    public static final Parcelable.Creator<PropertyType> CREATOR = new Creator<PropertyType>() {
        @Override public PropertyType createFromParcel(Parcel source) {
            return new PropertyType(source);
        }

        @Override public PropertyType[] newArray(int size) {
            return new PropertyType[size];
        }
    };
}
