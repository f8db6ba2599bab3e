/*
 * Stores a saved location: its name, a numeric id, latitude and longitude, and an address. After
 * construction only the address can change, because the other setters are private. Instances come
 * from the public constructors or from a Parcel, and fields are written and read in a fixed order.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedLocationObject implements Parcelable {

    private String locationName;
    private long id;
    private double latitude, longitude;
    private String address;

    /**
     * The flags argument is ignored. CREATOR calls this constructor with 0 to reach the private
     * Parcel reader.
     */
    public SavedLocationObject(Parcel in, int flags) {
        this(in);
    }

    /**
     * Sets the address to an empty string rather than leaving it null.
     */
    public SavedLocationObject(String locationName, long id, double latitude, double longitude) {
        setLocationName(locationName);
        setId(id);
        setLatitude(latitude);
        setLongitude(longitude);
        setAddress("");
    }

    public SavedLocationObject(String locationName, long id, double latitude, double longitude, String address) {
        setLocationName(locationName);
        setId(id);
        setLatitude(latitude);
        setLongitude(longitude);
        setAddress(address);
    }

    /**
     * Reads name, id, latitude, longitude and then address, which must match the order in
     * writeToParcel.
     */
    private SavedLocationObject(Parcel in) {
        locationName = in.readString();
        id = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
    }

    /**
     * Returns only the location name, so this is null when the object was built with a null name.
     */
    @Override
    public String toString() {
        return getLocationName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write order must be made in the Parcel constructor as well.
        dest.writeString(locationName);
        dest.writeLong(id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
    }

    public static final Parcelable.Creator<SavedLocationObject> CREATOR = new Parcelable.Creator<SavedLocationObject>() {
        public SavedLocationObject createFromParcel(Parcel in) {
            return new SavedLocationObject(in, 0);
        }

        public SavedLocationObject[] newArray(int size) {
            return new SavedLocationObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * This is the only public setter, so the address is the only field callers can change after
     * construction.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    private void setId(long id) {
        this.id = id;
    }

    private void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    private void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
