/*
 * A mutable holder for a custom location, made of a name, a street, coordinates and address parts,
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor share one field order. Because that constructor is the only one declared, code
 * outside the class gets instances only through CREATOR.
 */
package com.tornemex.ie.api.jsonapi.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateCustomLocationModel implements Parcelable {

    public String name;
    public String streetName;
    public double latitude;
    public double longitude;
    public String county;
    public String city;
    public String area;
    public String postcode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(streetName);
        // The coordinates sit between the street and county strings; a new field must go at the
        // same position in both this method and the Parcel constructor.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(county);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(postcode);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading one out of place
     * would shift every later value.
     */
    private CreateCustomLocationModel(Parcel in) {
        name = in.readString();
        streetName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        county = in.readString();
        city = in.readString();
        area = in.readString();
        postcode = in.readString();
    }

    public static final Parcelable.Creator<CreateCustomLocationModel> CREATOR = new Parcelable.Creator<CreateCustomLocationModel>() {
        public CreateCustomLocationModel createFromParcel(Parcel in) {
            return new CreateCustomLocationModel(in);
        }

        public CreateCustomLocationModel[] newArray(int size) {
            return new CreateCustomLocationModel[size];
        }
    };
}
