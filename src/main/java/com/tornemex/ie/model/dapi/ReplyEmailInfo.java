/*
 * Carries the details of an email reply to an ad: the ad id and type, the recipient, the sender's
 * email, name and number, and the message. The object can be turned into a JSON string and rebuilt
 * from one with the app's Gson serialiser and deserialiser, or passed as a Parcelable. In the
 * parcel the AdType travels as its API name and is turned back into an object through
 * AdTypeFactory. writeToParcel and the private parcel constructor must keep the same field order.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.api.gson.DaftGsonDeserializer;
import com.tornemex.ie.api.gson.DaftGsonSerialiser;
import com.tornemex.ie.api.gson.GsonSerializableObject;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.AdTypeFactory;

public class ReplyEmailInfo implements Parcelable, GsonSerializableObject {

    private int adId;
    private AdType adType;
    private String toEmail;
    private String fromEmail;
    private String fromName;
    private String fromNumber;
    private String message;

    /**
     * Builds an empty instance, with -1 as the ad id and every other field null, ready for
     * initFromGsonString to fill.
     */
    public ReplyEmailInfo() {
        adId = -1;
        adType = null;
        toEmail = null;
        fromEmail = null;
        fromName = null;
        fromNumber = null;
        message = null;
    }

    public ReplyEmailInfo(int adId, AdType adType, String toEmail, String fromEmail, String fromName, String fromNumber, String message) {
        this.adId = adId;
        this.adType = adType;
        this.toEmail = toEmail;
        this.fromEmail = fromEmail;
        this.fromName = fromName;
        this.fromNumber = fromNumber;
        this.message = message;
    }

    public ReplyEmailInfo(Parcel in, int flags) {
        this(in);
    }

    @Override
    public String getGsonString() {
        return new DaftGsonSerialiser().toJson(this);
    }

    @Override
    public void initFromGsonString(String gsonString) {
        // Parses into a temporary instance and copies each field across, because this method must
        // fill the existing object rather than return a new one.
        ReplyEmailInfo tmp = new DaftGsonDeserializer().fromJson(gsonString, ReplyEmailInfo.class);
        adId = tmp.adId;
        adType = tmp.adType;
        toEmail = tmp.toEmail;
        fromEmail = tmp.fromEmail;
        fromName = tmp.fromName;
        fromNumber = tmp.fromNumber;
        message = tmp.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(adId);
        // The ad type is written as its API name string, and the parcel constructor maps that name
        // back through AdTypeFactory.
        out.writeString(adType.getApiName());
        out.writeString(toEmail);
        out.writeString(fromEmail);
        out.writeString(fromName);
        out.writeString(fromNumber);
        out.writeString(message);
    }

    public int getAdId() {
        return adId;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromNumber() {
        return fromNumber;
    }

    public String getIpAddress() {
        return ""; // TODO implement this
    }

    public String getMessage() {
        return message;
    }

    public String getToEmail() {
        return toEmail;
    }

    /**
     * Reads in the same order that writeToParcel writes: adId, the ad type name, then the five
     * strings.
     */
    private ReplyEmailInfo(Parcel in) {
        adId = in.readInt();
        adType = AdTypeFactory.getAdTypeFromApiName(in.readString());
        toEmail = in.readString();
        fromEmail = in.readString();
        fromName = in.readString();
        fromNumber = in.readString();
        message = in.readString();
    }

    public static final Creator<ReplyEmailInfo> CREATOR = new Creator<ReplyEmailInfo>() {
        @Override
        public ReplyEmailInfo createFromParcel(Parcel in) {
            return new ReplyEmailInfo(in, 0);
        }

        @Override
        public ReplyEmailInfo[] newArray(int size) {
            return new ReplyEmailInfo[size];
        }
    };
}
