/*
 * Holds an ad's auction address, optional auction timestamp and selling type, and can be passed
 * between Android components as a Parcelable. hasAuction checks the selling type, while
 * isAuctionDateSet and getAuctionDate interpret the stored timestamp. The Parcel constructor reads
 * fields in the same order writeToParcel writes them.
 */
package com.tornemex.ie.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornemex.ie.util.DateUtilKt;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class Auction implements Parcelable {

  public static final String AUCTION_API_NAME = "auction";
  private String auctionAddress;
  private Long auctionDate;
  /**
   * Final with no setter, so it is fixed by whichever constructor created the object.
   */
  private final String sellingType;
  public static final Parcelable.Creator<Auction> CREATOR = new Parcelable.Creator<Auction>() {

    @Override
    public Auction createFromParcel(Parcel source) {
      return new Auction(source);
    }

    @Override
    public Auction[] newArray(int size) {
      return new Auction[size];
    }
  };

  public Auction(String auctionAddress, Long auctionDate, String sellingType) {
    this.auctionAddress = auctionAddress;
    this.auctionDate = auctionDate;
    this.sellingType = sellingType;
  }

  public String getAuctionAddress() {
    return auctionAddress;
  }

  public void setAuctionAddress(String auctionAddress) {
    this.auctionAddress = auctionAddress;
  }

  public void setAuctionDate(Long auctionDate) {
    this.auctionDate = auctionDate;
  }

  public Date getAuctionDate() {
    // Null and 0 both reach toDate as 0L, so only isAuctionDateSet tells an unset date apart.
    return DateUtilKt.toDate(auctionDate == null ? 0L : auctionDate);
  }

  /**
   * True only when sellingType equals AUCTION_API_NAME.
   */
  public boolean hasAuction() {
    return StringUtils.equals(sellingType, AUCTION_API_NAME);
  }

  public boolean isAuctionDateSet() {
    // Zero and negative timestamps count as unset, as well as null.
    return auctionDate != null && auctionDate > 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(auctionAddress);
    // writeValue keeps a null Long as null on the way back through readValue, which a plain long
    // write could not do.
    dest.writeValue(auctionDate);
    dest.writeString(sellingType);
  }

  public Auction(Parcel in) {
    auctionAddress = in.readString();
    auctionDate = (Long)in.readValue(Long.class.getClassLoader());
    sellingType = in.readString();
  }
}
