/*
 * Holds a named place: its coordinates, street name and creation date, plus the city, county,
 * general area, area and postcodes it belongs to. Gson fills it from JSON, and it moves between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must list the same
 * fields in the same order. The Date travels as an epoch-millisecond long, with -1 standing for
 * null.
 */
package com.tornemex.ie.model.jsonapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomLocation implements Parcelable {
	
	public static final Creator<CustomLocation> CREATOR = new Creator<CustomLocation>() {

		@Override
		public CustomLocation createFromParcel(Parcel source) {
			return new CustomLocation(source);
		}

		@Override
		public CustomLocation[] newArray(int size) {
			return new CustomLocation[size];
		}
	};

	public String name;
	public double latitude;
	public double longitude;
	@SerializedName("street_name")
	public String streetName;
	private String customLocationId;
	public Date created;
	public CustomCity city;
	public CustomCounty county;
	/**
	 * The JSON key is singular, but its value is read as a list of postcodes.
	 */
	@SerializedName("postcode")
	public List<CustomPostcode> postcodes;
	@SerializedName("general_area")
	CustomGeneralArea generalArea;
	public CustomArea area;

	public CustomLocation(Parcel in) {
		name = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		streetName = in.readString();
		customLocationId = in.readString();

		// -1 marks a missing creation date
		long createdEpochMs = in.readLong();
		if (createdEpochMs != -1)
			this.created = new Date(createdEpochMs);

		city = in.readParcelable(CustomCity.class.getClassLoader());
		county = in.readParcelable(CustomCounty.class.getClassLoader());
		generalArea = in.readParcelable(CustomGeneralArea.class.getClassLoader());
		// The list is built before readList fills it, so postcodes that were null when written
		// come back as an empty list.
		postcodes = new ArrayList<CustomPostcode>();
		in.readList(postcodes, CustomPostcode.class.getClassLoader());
		area = in.readParcelable(CustomArea.class.getClassLoader());

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(streetName);
		// Written through the getter, so the private id goes into the slot that the constructor
		// reads back into customLocationId.
		dest.writeString(getCustomLocationId());
		dest.writeLong(created != null ? created.getTime() : -1);
		dest.writeParcelable(city, flags);
		dest.writeParcelable(county, flags);
		dest.writeParcelable(generalArea, flags);
		dest.writeList(postcodes);
		dest.writeParcelable(area, flags);
	}

	public String getCustomLocationId() {
		return customLocationId;
	}
}
