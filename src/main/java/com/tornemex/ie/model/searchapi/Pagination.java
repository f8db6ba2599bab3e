/*
 * Carries the paging details of one search result page and can be passed between Android
 * components as a Parcelable. In the code shown, only the Parcel constructor assigns the fields,
 * reading four ints in the order writeToParcel writes them.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Pagination implements Parcelable {
    private int firstOnPage;
    private int lastOnPage;
    private int currentPage;
    private int totalResults;

    public Pagination(Parcel parcel) {
        firstOnPage = parcel.readInt();
        lastOnPage = parcel.readInt();
        currentPage = parcel.readInt();
        totalResults = parcel.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(firstOnPage);
        dest.writeInt(lastOnPage);
        dest.writeInt(currentPage);
        dest.writeInt(totalResults);
    }

    @Override public int describeContents() {
        return 0;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getFirstOnPage() {
        return firstOnPage;
    }

    public int getTotalResults() {
        return totalResults;
    }

    /**
     * The page is last when the index of its last result equals the total count. Example: with 40
     * results, lastOnPage 40 gives true and lastOnPage 20 gives false. Zero results with
     * lastOnPage 0 also count as the last page.
     */
    public boolean isLastPage() {
        return lastOnPage == totalResults;
    }

    // PARCELABLE IMPLEMENTATION
    public static final Parcelable.Creator<Pagination> CREATOR = new Creator<Pagination>() {
        @Override public Pagination createFromParcel(Parcel source) {
            return new Pagination(source);
        }

        @Override public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };
}
