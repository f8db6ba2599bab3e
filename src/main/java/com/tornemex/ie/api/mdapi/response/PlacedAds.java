/*
 * Describes one group of the user's placed ads by ad type, status, label and short name, and
 * carries it between Android components as a Parcelable. getShortTitle builds the display title
 * from a Context on first use and caches it, so later calls return the same string even with
 * another Context. writeToParcel and the Parcel constructor must keep the same field order, and
 * status and type are sent as ints and turned back into objects on read.
 */
package com.tornemex.ie.api.mdapi.response;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.R;
import com.tornemex.ie.model.MyAdsStatus;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.AdTypeFactory;
import com.tornemex.ie.util.Utils;

public class PlacedAds implements Parcelable{
    private final AdType type;
    private final String label;
    private final int count;
    private final String shortName;
    private String shortTitle;
    private final MyAdsStatus status;

    public PlacedAds(final String label, final AdType type, final MyAdsStatus status, final String shortName) {
        this.label = label;
        this.type = type;
        this.status = status;
        this.shortName = shortName;
        // count is final and set to -1 here, so getCount returns -1 for objects built by this
        // constructor; an unparcelled copy returns whatever count was written.
        this.count = -1;
    }

    public void createShortTitle(Context context) {
        shortTitle = context.getString(R.string.my_ads_type_title, Utils.getAdStatusLabel(status, context), shortName);
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
    public String getShortTitle(Context context){
        if (shortTitle == null){
            createShortTitle(context);
        }
        return shortTitle;
    }
    public MyAdsStatus getStatus() {
        return status;
    }

    public AdType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortName);
        // shortTitle may still be null if no title was built yet; it then comes back null and is
        // built on the first getShortTitle call.
        dest.writeString(shortTitle);
        dest.writeString(label);
        dest.writeInt(count);
        // status is stored by enum ordinal, so it reads back correctly only while MyAdsStatus
        // keeps its constants in the same order.
        dest.writeInt(status.ordinal());
        dest.writeInt(type.getAdTypeIdentifier());
    }

    public PlacedAds(Parcel in) {
        this.shortName = in.readString();
        this.shortTitle = in.readString();
        this.label = in.readString();
        this.count = in.readInt();
        this.status = MyAdsStatus.values()[in.readInt()];
        this.type = AdTypeFactory.getAdTypeFromIdentifier(in.readInt());
    }

    public static final Creator<PlacedAds> CREATOR = new Creator<PlacedAds>() {
        @Override
        public PlacedAds createFromParcel(Parcel source) {
            return new PlacedAds(source);
        }

        @Override
        public PlacedAds[] newArray(int size) {
            return new PlacedAds[size];
        }
    };
}
