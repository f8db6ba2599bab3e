/*
 * Carries a coordinate pair from Google's JSON, which Gson maps onto the fields through their
 * annotations, and moves it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, latitude then longitude, or the
 * values swap.
 */
package com.tornemex.ie.model.googleapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A point as Google's geocoding and directions answers give it ("lat", "lng"); either may be
 * missing.
 */
public class Location implements Parcelable {
	@SerializedName("lat")
	public Double latitude;
	@SerializedName("lng")
	public Double longitude;

	public Location(Parcel in) {
		// writeValue records a null and readValue restores it, so a missing coordinate stays null
		// after the round trip rather than becoming zero.
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		longitude = (Double) in.readValue(Double.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(latitude);
		dest.writeValue(longitude);
	}

	public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {

		@Override
		public Location createFromParcel(Parcel source) {
			return new Location(source);
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}

	};
}
