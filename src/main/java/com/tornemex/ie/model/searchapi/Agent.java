/*
 * Holds an agent's details, filled from the search API's JSON, and moves them between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: id, name, address, phone, psrId, mainLogoUrl. Adding or reordering a
 * field means changing both methods, or every later value lands in the wrong field. CREATOR is
 * what Android calls to rebuild an instance from a Parcel.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The agent that lists an ad, as the search API sends it.
 */
public class Agent implements Parcelable {
    /**
     * This is a primitive, so an agent whose JSON has no id reads as 0, not null.
     */
    private int id;
    private String name;
    private String address;
    private String phone;
    @SerializedName("psr_id")
    private String psrId;
    @SerializedName("main_logo_url")
    private String mainLogoUrl;

    protected Agent(Parcel in) {
        id = in.readInt();
        // A string written as null is read back as null, so absent text fields survive the round
        // trip unchanged.
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        psrId = in.readString();
        mainLogoUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPsrId() {
        return psrId;
    }

    public String getMainLogoUrl() {
        return mainLogoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(psrId);
        dest.writeString(mainLogoUrl);
    }

    public static final Creator<Agent> CREATOR = new Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel in) {
            return new Agent(in);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };
}
