/*
 * Carries an SMS validation result, made of a message and a verified flag, between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, first the message and then the flag.
 */
package com.tornemex.ie.api.dapi.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MDSmsValidationResponseModel implements Parcelable {

    private String message;
    private boolean verified;

    /**
     * Reads the fields in the order writeToParcel wrote them, and treats any non-zero byte as
     * verified.
     */
    public MDSmsValidationResponseModel(Parcel in) {
        message = in.readString();
        verified = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (verified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MDSmsValidationResponseModel> CREATOR = new Creator<MDSmsValidationResponseModel>() {
        @Override
        public MDSmsValidationResponseModel createFromParcel(Parcel in) {
            return new MDSmsValidationResponseModel(in);
        }

        @Override
        public MDSmsValidationResponseModel[] newArray(int size) {
            return new MDSmsValidationResponseModel[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public boolean isVerified() {
        return verified;
    }

}
