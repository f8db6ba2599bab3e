/*
 * Holds four public text fields, title, price, subText and keyPoints, that travel through a Parcel
 * in that order. Both constructors read from a Parcel, so every instance is built from one.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ColoursModel implements Parcelable {

    public String title;
    public String price;
    public String subText;
    public String keyPoints;

    /**
     * The flags argument is ignored and the work is handed to the private reader. CREATOR calls
     * this constructor with 0.
     */
    public ColoursModel(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(subText);
        dest.writeString(keyPoints);
    }

    /**
     * The read order must match the write order in writeToParcel.
     */
    private ColoursModel(Parcel in) {
        title = in.readString();
        price = in.readString();
        subText = in.readString();
        keyPoints = in.readString();
    }

    public static final Parcelable.Creator<ColoursModel> CREATOR = new Parcelable.Creator<ColoursModel>() {
        public ColoursModel createFromParcel(Parcel in) {
            return new ColoursModel(in, 0);
        }

        public ColoursModel[] newArray(int size) {
            return new ColoursModel[size];
        }
    };

}
