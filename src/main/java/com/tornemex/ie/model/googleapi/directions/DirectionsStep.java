/*
 * Holds one step inside a DirectionsLeg: its distance, duration, start and end Locations,
 * instruction string and polyline. Gson fills it from JSON. The parcel constructor and
 * writeToParcel copy the same six fields in one fixed order.
 */
package com.tornemex.ie.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.googleapi.Location;
import com.tornemex.ie.model.googleapi.TextValue;

import com.google.gson.annotations.SerializedName;

public class DirectionsStep implements Parcelable {
	public TextValue distance;
	public TextValue duration;
	public Location startLocation;
	public Location endLocation;
	public String htmlInstructions;
	
	/**
	 * Binds the JSON key "polyline" to this field; without it Gson would look for a key derived
	 * from the field name and leave the field null.
	 */
	@SerializedName("polyline")
	public DirectionsPolyline directionsPolyline;
	
	/**
	 * These six reads match the order in writeToParcel, and any nested value written as null reads
	 * back as null.
	 */
	public DirectionsStep(Parcel in) {
		distance = in.readParcelable(TextValue.class.getClassLoader());
		duration = in.readParcelable(TextValue.class.getClassLoader());
		startLocation = in.readParcelable(Location.class.getClassLoader());
		endLocation = in.readParcelable(Location.class.getClassLoader());
		htmlInstructions = in.readString();
		directionsPolyline = in.readParcelable(DirectionsPolyline.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(distance, flags);
		dest.writeParcelable(duration, flags);
		dest.writeParcelable(startLocation, flags);
		dest.writeParcelable(endLocation, flags);
		dest.writeString(htmlInstructions);
		dest.writeParcelable(directionsPolyline, flags);
	}

	public static final Parcelable.Creator<DirectionsStep> CREATOR = new Parcelable.Creator<DirectionsStep>() {

		@Override
		public DirectionsStep createFromParcel(Parcel source) {
			return new DirectionsStep(source);
		}

		@Override
		public DirectionsStep[] newArray(int size) {
			return new DirectionsStep[size];
		}

	};
}
