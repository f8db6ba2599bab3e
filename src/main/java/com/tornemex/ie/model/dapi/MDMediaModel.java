/*
 * Image record for an ad, with an id, URL, order, message and an optional thumbnail set.
 * getImageUrl picks the thumbnail's large URL for image type 1 when thumbnails exist and the main
 * URL otherwise. Parceling keeps only the large thumbnail URL, so the medium and small URLs are
 * lost on a round trip.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.ad.DaftMediaImage;

public class MDMediaModel implements DaftMediaImage {
    Integer id;
    String url;
    int order;
    private String message;
    private Thumbnails thumbnails;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getImageUrl(int imageType) {
        // image type 1 asks for the thumbnail
        if (imageType == 1 && getThumbnails() != null) {
            return getThumbnails().getUrl();
        }

        return getUrl();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        setUrl(imageUrl);
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getMessage() {
        return message;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id uses writeValue so that a null id survives the round trip, while order uses
        // writeInt.
        dest.writeValue(this.id);
        dest.writeString(this.url);
        dest.writeInt(this.order);
        dest.writeString(this.message);
        // A missing thumbnail set is written as an empty string.
        dest.writeString(this.thumbnails == null ? "" : this.thumbnails.getUrl());
    }

    /**
     * getUrl and setUrl both act on large, the same value that getLargeUrl returns.
     */
    public static class Thumbnails {
        private String large;
        private String medium;
        private String small;

        public Thumbnails(String large) {
            this.large = large;
        }

        public String getLargeUrl() {
            return large;
        }

        public String getUrl() {
            return large;
        }

        public void setUrl(String url) {
            this.large = url;
        }

        public String getMediumUrl() {
            return medium;
        }

        public String getSmallUrl() {
            return small;
        }
    }

    public static final Parcelable.Creator<MDMediaModel> CREATOR = new Parcelable.Creator<MDMediaModel>() {
        @Override
        public MDMediaModel createFromParcel(Parcel source) {
            return new MDMediaModel(source);
        }

        @Override
        public MDMediaModel[] newArray(int size) {
            return new MDMediaModel[size];
        }
    };

    /**
     * Always builds a Thumbnails object, so after unparcelling getThumbnails is never null, and
     * getImageUrl for type 1 returns the stored string, which is empty when the original had no
     * thumbnails.
     */
    private MDMediaModel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.order = in.readInt();
        this.message = in.readString();
        this.thumbnails = new Thumbnails(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
