/*
 * Describes a virtual tour link with its provider, thumbnail and sponsor details, passed between
 * Android components as a Parcelable.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

public class VirtualTour implements Parcelable {
    private String url;
    private String provider;
    private String thumbnail;
    private String sponsorName;
    private String sponsorLogo;


    /**
     * Sets only url, thumbnail and sponsorLogo. provider and sponsorName stay null, and
     * writeString and readString carry that null through a parcel unchanged.
     */
    public VirtualTour(String url, String thumbnail, String sponsorLogo) {
        this.url = url;
        this.thumbnail = thumbnail;
        this.sponsorLogo = sponsorLogo;
    }

    public String getProvider() {
        return provider;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(provider);
        dest.writeString(thumbnail);
        dest.writeString(sponsorName);
        dest.writeString(sponsorLogo);
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them. Because every field is
     * a string, a mismatch would silently move values between fields instead of failing.
     */
    public VirtualTour(Parcel in) {
        url = in.readString();
        provider = in.readString();
        thumbnail = in.readString();
        sponsorName = in.readString();
        sponsorLogo = in.readString();
    }

    public static final Parcelable.Creator<VirtualTour> CREATOR = new Parcelable.Creator<VirtualTour>() {
        public VirtualTour createFromParcel(Parcel in) {
            return new VirtualTour(in);
        }

        public VirtualTour[] newArray(int size) {
            return new VirtualTour[size];
        }
    };
}
