/*
 * Describes one sort option for a search request: a numeric code, the sort key string, the
 * direction and the string resource id of its label. Instances can be passed through an Android
 * Parcel. Fields are written and read back in a fixed order, so the write method and the Parcel
 * constructor must stay in step.
 */
package com.tornemex.ie.api.searchapi.request.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class SortByModel implements Parcelable {
  /**
   * Codes 1 to 6 read by SortByModelFactory.buildSortBy(int); any other value gets the best match
   * option there.
   */
  public static final int BEST_MATCH = 1;
  public static final int MOST_RECENT = 2;
  public static final int LEAST_RECENT = 3;
  public static final int MOST_EXPENSIVE = 4;
  public static final int LEAST_EXPENSIVE = 5;
  public static final int DISTANCE = 6;

  /**
   * Sort keys matched by SortByModelFactory. The date and price keys each serve two codes, which
   * isSortAscending tells apart.
   */
  public static final String PRIORITY_THEN_DATE_API_NAME = "priority_date";
  public static final String DATE_ENTERED_API_NAME = "date";
  public static final String PRICE_API_NAME = "price";
  public static final String DISTANCE_CUSTOM_API_NAME = "distance_custom";

  public int type;
  public String sortByApiName;
  public boolean isSortAscending;
  /**
   * Label resource id; the distance option stores -1 here.
   */
  public int sortByLabelResource;

  public SortByModel(
    int type,
    String sortByApiName,
    boolean isSortAscending,
    int sortByLabelResource
  ) {
    this.type = type;
    this.sortByApiName = sortByApiName;
    this.isSortAscending = isSortAscending;
    this.sortByLabelResource = sortByLabelResource;
  }

  // Parcelable implementation
  // ---------------------------------------------------------------------------------------------

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in SortByModel(Parcel); swapping one side alone puts
    // values in the wrong fields.
    dest.writeInt(this.type);
    dest.writeString(this.sortByApiName);
    // The boolean travels as a byte: 1 or 0 here, and any non-zero byte reads back as true.
    dest.writeByte(this.isSortAscending ? (byte) 1 : (byte) 0);
    dest.writeInt(this.sortByLabelResource);
  }

  public SortByModel(Parcel in) {
    this.type = in.readInt();
    this.sortByApiName = in.readString();
    this.isSortAscending = in.readByte() != 0;
    this.sortByLabelResource = in.readInt();
  }

  public static final Parcelable.Creator<SortByModel> CREATOR =
    new Parcelable.Creator<SortByModel>() {
      @Override
      public SortByModel createFromParcel(Parcel source) {
        return new SortByModel(source);
      }

      @Override
      public SortByModel[] newArray(int size) {
        return new SortByModel[size];
      }
    };

}
