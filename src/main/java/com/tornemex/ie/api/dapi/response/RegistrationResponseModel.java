/*
 * Holds a registration result: a message, plus a user id filled from the user_id JSON key. The
 * class is a Parcelable, and its writeToParcel and Parcel constructor carry only the message
 * between components. As a result, an instance rebuilt from a parcel has a null userId.
 */
package com.tornemex.ie.api.dapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponseModel implements Parcelable {

    private String message;

    @SerializedName("user_id")
    private Integer userId;

    /**
     * A no-argument constructor that leaves both fields null.
     */
    public RegistrationResponseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the message is written, so the user id does not survive a trip through a Parcel.
        dest.writeString(message);
    }

    /**
     * Must read the same fields, in the same order, that writeToParcel writes.
     */
    public RegistrationResponseModel(Parcel in) {
        message = in.readString();
    }

    public static final Creator<RegistrationResponseModel> CREATOR = new Creator<RegistrationResponseModel>() {
        @Override
        public RegistrationResponseModel createFromParcel(Parcel in) {
            return new RegistrationResponseModel(in);
        }

        @Override
        public RegistrationResponseModel[] newArray(int size) {
            return new RegistrationResponseModel[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public Integer getUserId() {
        return userId;
    }

}
