/*
 * Holds one route result: its bounding box and its ordered legs. It parcels them so that a full
 * route, with nested legs and steps, can be passed between Android components.
 */
package com.tornemex.ie.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DirectionsRoute implements Parcelable {
	public DirectionsBounds bounds;
	public List<DirectionsLeg> legs;
	
	public DirectionsRoute(Parcel in) {
		bounds = in.readParcelable(DirectionsBounds.class.getClassLoader());
		// Bounds are read first because they are written first. The list exists before readList
		// runs, so legs that were null when written come back as an empty list.
		legs = new ArrayList<DirectionsLeg>();
		in.readList(legs, DirectionsLeg.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(bounds, flags);
		dest.writeList(legs);
	}

	public static final Parcelable.Creator<DirectionsRoute> CREATOR = new Parcelable.Creator<DirectionsRoute>() {

		@Override
		public DirectionsRoute createFromParcel(Parcel source) {
			return new DirectionsRoute(source);
		}

		@Override
		public DirectionsRoute[] newArray(int size) {
			return new DirectionsRoute[size];
		}

	};
}
