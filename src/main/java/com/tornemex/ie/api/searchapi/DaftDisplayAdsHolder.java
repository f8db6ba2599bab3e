/*
 * Carries one page of search results, made of the pagination state, the list of ads and a search
 * sentence, across Android components as a Parcelable. The Parcel constructor reads the three
 * values in the same order that writeToParcel writes them.
 */
package com.tornemex.ie.api.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.searchapi.Pagination;

import java.util.ArrayList;
import java.util.List;

public class DaftDisplayAdsHolder implements Parcelable {

    private Pagination pagination;
    private List<DaftAd> responseAds;
    private String searchSentence;

    public DaftDisplayAdsHolder(Parcel in) {
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        // readList fills an existing list, so the list is created first; the ads are rebuilt with
        // DaftAd's class loader.
        this.responseAds = new ArrayList<DaftAd>();
        in.readList(responseAds, DaftAd.class.getClassLoader());
        this.searchSentence = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pagination, 0);
        // writeList writes each element by its runtime type, so every ad must be a value that
        // Parcel can write, such as a Parcelable.
        dest.writeList(responseAds);
        dest.writeString(searchSentence);
    }

    public static final Creator<DaftDisplayAdsHolder> CREATOR = new Creator<DaftDisplayAdsHolder>() {

        @Override
        public DaftDisplayAdsHolder createFromParcel(Parcel source) {
            return new DaftDisplayAdsHolder(source);
        }

        @Override
        public DaftDisplayAdsHolder[] newArray(int size) {
            return new DaftDisplayAdsHolder[size];
        }
    };


}
