/*
 * Describes one room in a listing: its type, its rent and whether it is en suite, with the API
 * strings for room types kept as constants. The three values are final and are parcelled in the
 * order ensuite, rent, type.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Room implements Parcelable {
    public static final String ROOM_TYPE_SHARED_API_VALUE = "shared";
    public static final String ROOM_TYPE_DOUBLE_API_VALUE = "double";
    public static final String ROOM_TYPE_TWIN_API_VALUE = "twin";
    public static final String ROOM_TYPE_SINGLE_API_VALUE = "single";

    /**
     * Stored as an int flag. isEnsuite treats only 1 as true, so 0 or any other number means not
     * en suite.
     */
    private final int ensuite;
    private final int rent;
    private final String type;

    public Room(String type, int rent, int ensuite) {
        this.type = type;
        this.rent = rent;
        this.ensuite = ensuite;
    }

    /**
     * Reads in the same order writeToParcel writes, which differs from the public constructor's
     * argument order.
     */
    public Room(Parcel parcel) {
        ensuite = parcel.readInt();
        rent = parcel.readInt();
        type = parcel.readString();
    }

    public int getRent() {
        return rent;
    }

    public String getType() {
        return type;
    }

    public boolean isEnsuite() {
        return ensuite == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeInt(ensuite);
        parcel.writeInt(rent);
        parcel.writeString(type);
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(final Parcel parcel) {
            return new Room(parcel);
        }

        @Override
        public Room[] newArray(final int size) {
            return new Room[size];
        }
    };
}
