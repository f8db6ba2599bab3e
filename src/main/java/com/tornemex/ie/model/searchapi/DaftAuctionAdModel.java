/*
 * Adds auction details on top of DaftBerAdModel. An Auction is built lazily from auctionAddress,
 * auctionDate and the subclass's getSellingTypeName(). Every auction getter and setter goes
 * through that Auction, so the setters change the Auction but not the raw protected fields.
 * Parcelling appends the raw fields and the Auction after the superclass data.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;

import com.tornemex.ie.model.Auction;
import com.tornemex.ie.model.ad.DaftAuctionAd;

import java.util.Date;

public abstract class DaftAuctionAdModel extends DaftBerAdModel implements DaftAuctionAd {

    protected String auctionAddress;
    protected long auctionDate;
    private Auction auction;

    public DaftAuctionAdModel() {
    }

    /**
     * Built on first access from the current raw fields; once it exists, later direct writes to
     * auctionAddress or auctionDate do not reach it.
     */
    private Auction getAuction() {
        if (auction == null) {
            auction = new Auction(auctionAddress, Long.valueOf(auctionDate), getSellingTypeName());
        }
        return auction;
    }

    @Override
    public String getAuctionAddress() {
        return getAuction().getAuctionAddress();
    }

    @Override
    public Date getAuctionDate() {
        return getAuction().getAuctionDate();
    }

    @Override
    public abstract String getSellingTypeName();

    @Override
    public boolean hasAuction() {
        return getAuction().hasAuction();
    }

    @Override
    public boolean isAuctionDateSet() {
        return getAuction().isAuctionDateSet();
    }

    public void setAuctionAddress(String auctionAddress) {
        getAuction().setAuctionAddress(auctionAddress);
    }

    public void setAuctionDate(long auctionDate) {
        getAuction().setAuctionDate(auctionDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(auctionAddress);
        dest.writeLong(auctionDate);
        dest.writeParcelable(auction, 0);
    }

    /**
     * super(in) must run first because the superclass data comes first in the parcel. A non-null
     * Auction read here stops getAuction from rebuilding it.
     */
    public DaftAuctionAdModel(Parcel in) {
        super(in);
        auctionAddress = in.readString();
        auctionDate = in.readLong();
        auction = in.readParcelable(Auction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
