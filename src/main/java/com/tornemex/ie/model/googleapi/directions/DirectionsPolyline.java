/*
 * Wraps the points string of one step's route shape, kept exactly as received, so that
 * DirectionsStep can parcel it as a single nested value.
 */
package com.tornemex.ie.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectionsPolyline implements Parcelable {
	public String points;

	/**
	 * Only this one string crosses the parcel, and a null value for points round-trips as null.
	 */
	public DirectionsPolyline(Parcel in) {
		points = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(points);
	}

	public static final Parcelable.Creator<DirectionsPolyline> CREATOR = new Parcelable.Creator<DirectionsPolyline>() {

		@Override
		public DirectionsPolyline createFromParcel(Parcel source) {
			return new DirectionsPolyline(source);
		}

		@Override
		public DirectionsPolyline[] newArray(int size) {
			return new DirectionsPolyline[size];
		}

	};
}
