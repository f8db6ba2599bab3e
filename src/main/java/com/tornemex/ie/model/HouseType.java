/*
 * Pairs an integer house-type code with its API name and turns API strings into instances.
 * findByApiName compares against five known names, exactly and case-sensitively. It returns a
 * fresh object on each call, falling back to UNKNOWN for blank or unrecognised input. The Parcel
 * constructor reads apiName then type, matching writeToParcel.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.StringUtils;

public class HouseType implements Parcelable {

  private static final String DETACHED_API_NAME = "detached";
  private static final String END_OF_TERRACE_API_NAME = "end-of-terrace";
  private static final String SEMI_DETACHED_API_NAME = "semi-detached";
  private static final String TERRACED_API_NAME = "terraced";
  private static final String TOWNHOUSE_API_NAME = "townhouse";
  private static final String UNKNOWN_API_NAME = "";

  /**
   * These codes are stored in type; the mapping from API name to code lives only in findByApiName.
   */
  public static final int UNKNOWN = -1;
  public static final int TERRACED = 0;
  public static final int SEMI_DETACHED = 1;
  public static final int DETACHED = 2;
  public static final int END_OF_TERRACE = 3;
  public static final int TOWNHOUSE = 4;

  public String apiName;
  public int type;

  public HouseType(int type, String apiName) {
    this.type = type;
    this.apiName = apiName;
  }

  /**
   * Always returns a new object, so compare results by type or apiName, not by reference.
   */
  public static HouseType findByApiName(String apiName) {
    if (StringUtils.isBlank(apiName)) {
      return new HouseType(UNKNOWN, UNKNOWN_API_NAME);
    }

    if (apiName.equals(DETACHED_API_NAME)) {
      return new HouseType(DETACHED, DETACHED_API_NAME);
    }
    if (apiName.equals(TOWNHOUSE_API_NAME)) {
      return new HouseType(TOWNHOUSE, TOWNHOUSE_API_NAME);
    }
    if (apiName.equals(TERRACED_API_NAME)) {
      return new HouseType(TERRACED, TERRACED_API_NAME);
    }
    if (apiName.equals(SEMI_DETACHED_API_NAME)) {
      return new HouseType(SEMI_DETACHED, SEMI_DETACHED_API_NAME);
    }
    if (apiName.equals(END_OF_TERRACE_API_NAME)) {
      return new HouseType(END_OF_TERRACE, END_OF_TERRACE_API_NAME);
    }

    // Unrecognised API name
    return new HouseType(UNKNOWN, UNKNOWN_API_NAME);
  }

  public String getDisplayName() {
    // Hyphens become spaces, e.g. "semi-detached" gives "semi detached" and "end-of-terrace" gives
    // "end of terrace".
    return apiName.replace("-", " ");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(apiName);
    dest.writeInt(type);
  }

  public HouseType(Parcel in) {
    // Read order must match writeToParcel: apiName, then type.
    apiName = in.readString();
    type = in.readInt();
  }

  public static final Parcelable.Creator<HouseType> CREATOR =
      new Parcelable.Creator<HouseType>() {

        @Override
        public HouseType createFromParcel(Parcel source) {
          return new HouseType(source);
        }

        @Override
        public HouseType[] newArray(int size) {
          return new HouseType[size];
        }
      };
}
