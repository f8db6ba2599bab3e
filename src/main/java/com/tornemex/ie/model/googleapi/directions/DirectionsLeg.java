/*
 * Describes one leg of a route: its distance, duration, start and end addresses, start and end
 * Locations, and its ordered DirectionsSteps. The fields are parcelled one by one in a fixed
 * order. A DirectionsRoute holds a list of these legs and each leg holds its steps, so a whole
 * route parcels as one nested tree.
 */
package com.tornemex.ie.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.googleapi.Location;
import com.tornemex.ie.model.googleapi.TextValue;

import java.util.ArrayList;
import java.util.List;

public class DirectionsLeg implements Parcelable {
	public TextValue distance;
	public TextValue duration;
	public String startAddress;
	public String endAddress;	
	public Location startLocation;
	public Location endLocation;
	public List<DirectionsStep> steps;
	
	public DirectionsLeg(Parcel in) {
		distance = in.readParcelable(TextValue.class.getClassLoader());
		duration = in.readParcelable(TextValue.class.getClassLoader());
		startAddress = in.readString();
		endAddress = in.readString();
		startLocation = in.readParcelable(Location.class.getClassLoader());
		endLocation = in.readParcelable(Location.class.getClassLoader());
		// The list is created before readList fills it, so a steps list that was null when written
		// comes back as an empty list.
		steps = new ArrayList<DirectionsStep>();
		in.readList(steps, DirectionsStep.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(distance, flags);
		dest.writeParcelable(duration, flags);
		dest.writeString(startAddress);
		dest.writeString(endAddress);
		dest.writeParcelable(startLocation, flags);
		dest.writeParcelable(endLocation, flags);
		// writeList tags each step with its class, and the reader rebuilds the steps with
		// DirectionsStep's class loader.
		dest.writeList(steps);
	}

	public static final Parcelable.Creator<DirectionsLeg> CREATOR = new Parcelable.Creator<DirectionsLeg>() {

		@Override
		public DirectionsLeg createFromParcel(Parcel source) {
			return new DirectionsLeg(source);
		}

		@Override
		public DirectionsLeg[] newArray(int size) {
			return new DirectionsLeg[size];
		}

	};
}
