/*
 * Abstract base for named areas that parcels its name and orders instances by it.
 */
package com.tornemex.ie.model.jsonapi;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class CustomBaseArea implements Parcelable, Comparable<CustomBaseArea> {
	public String name;

	public CustomBaseArea() {
	}
	
	public CustomBaseArea(Parcel in) {
		name = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
	}

	/**
	 * Case-sensitive, so "Zeta" sorts before "apple"; a null name throws.
	 */
	@Override
	public int compareTo(CustomBaseArea another) {
		return name.compareTo(another.name);
	}
}
