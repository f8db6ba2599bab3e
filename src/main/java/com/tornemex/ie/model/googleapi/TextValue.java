/*
 * Holds a display string paired with its numeric value, the shape used for the distance and
 * duration of each leg and step, and carries both through an Android Parcel.
 */
package com.tornemex.ie.model.googleapi;

import android.os.Parcel;
import android.os.Parcelable;

public class TextValue implements Parcelable {
	public String text;
	public int value;
	
	/**
	 * Reads text and then value, the same order writeToParcel writes them; changing either side
	 * alone misaligns the read.
	 */
	public TextValue(Parcel in) {
		text = in.readString();
		value = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeInt(value);
	}

	public static final Parcelable.Creator<TextValue> CREATOR = new Parcelable.Creator<TextValue>() {

		@Override
		public TextValue createFromParcel(Parcel source) {
			return new TextValue(source);
		}

		@Override
		public TextValue[] newArray(int size) {
			return new TextValue[size];
		}

	};
}
