/*
 * Holds the image URLs for an ad, exposed through the DaftMediaImage interface and passed as a
 * Parcelable. The extra-large URL is bound to the JSON key large_url_700, while getImageUrl reads
 * only the large URL.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.ad.DaftMediaImage;
import com.google.gson.annotations.SerializedName;

public class MediaImage implements Parcelable, DaftMediaImage {

    private String largeUrl;

    @SerializedName(value = "large_url_700")
    private String xLargeUrl;

    public MediaImage() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(largeUrl);
        dest.writeString(xLargeUrl);
    }

    public static final Parcelable.Creator<MediaImage> CREATOR = new Parcelable.Creator<MediaImage>() {
        public MediaImage createFromParcel(Parcel in) {
            return new MediaImage(in);
        }

        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };

    /**
     * Reads the two strings in the same order writeToParcel wrote them, and swapping either side
     * would exchange the URLs.
     */
    private MediaImage(Parcel in) {
        largeUrl = in.readString();
        xLargeUrl = in.readString();
    }

    private String getLargeUrl() {
        return largeUrl;
    }

    @Override
    public String getImageUrl(int size) {
        switch (size) {
            default:
                return getLargeUrl();
        }
    }

    @Override
    public void setImageUrl(String url) {
        setLargeUrl(url);
        setXLargeUrl(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String setLargeUrl(String url) {
        return largeUrl = url;
    }

    public void setXLargeUrl(String url) {
        xLargeUrl = url;
    }
}
