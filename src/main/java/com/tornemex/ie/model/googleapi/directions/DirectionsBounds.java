/*
 * Holds a bounding box given by its northeast and southwest corner Locations, and parcels both so
 * that the box can travel inside a DirectionsRoute.
 */
package com.tornemex.ie.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.googleapi.Location;

public class DirectionsBounds implements Parcelable {
	public Location northeast;
	public Location southwest;
	
	/**
	 * Each corner is read with Location's class loader, in the order it was written; a corner
	 * written as null reads back as null.
	 */
	public DirectionsBounds(Parcel in) {
		northeast = in.readParcelable(Location.class.getClassLoader());
		southwest = in.readParcelable(Location.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(northeast, flags);
		dest.writeParcelable(southwest, flags);
	}

	public static final Parcelable.Creator<DirectionsBounds> CREATOR = new Parcelable.Creator<DirectionsBounds>() {

		@Override
		public DirectionsBounds createFromParcel(Parcel source) {
			return new DirectionsBounds(source);
		}

		@Override
		public DirectionsBounds[] newArray(int size) {
			return new DirectionsBounds[size];
		}

	};
}
