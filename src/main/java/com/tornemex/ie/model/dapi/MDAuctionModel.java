/*
 * Adds auction fields on top of the BER ad model. A raw address and a Long date are wrapped lazily
 * into one Auction object, built with the subclass's selling type name, and every auction getter
 * delegates to it. Parceling appends the raw fields and the cached Auction after the parent's
 * fields.
 */
package com.tornemex.ie.model.dapi;

import android.os.Parcel;

import com.tornemex.ie.model.Auction;
import com.tornemex.ie.model.ad.DaftAuctionAd;

import java.util.Date;

public abstract class MDAuctionModel extends MDBerAdModel implements DaftAuctionAd {
    protected String auctionAddress;
    protected Long auctionDate;
    private Auction auction;

    public MDAuctionModel() {
    }

    @Override
    public abstract String getSellingTypeName();

    /**
     * Built on first use and cached; once it exists, later changes to auctionAddress or
     * auctionDate are not reflected in it.
     */
    private Auction getAuction() {
        if (auction == null) {
            auction = new Auction(auctionAddress, auctionDate, getSellingTypeName());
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
    public boolean hasAuction() {
        return getAuction().hasAuction();
    }

    @Override
    public boolean isAuctionDateSet() {
        return getAuction().isAuctionDateSet();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.auctionAddress);
        dest.writeValue(this.auctionDate);
        // The cached Auction may be null here; the Parcel constructor reads these three values
        // back in this same order.
        dest.writeParcelable(this.auction, 0);
    }

    public MDAuctionModel(Parcel in) {
        super(in);
        this.auctionAddress = in.readString();
        this.auctionDate = (Long) in.readValue(Long.class.getClassLoader());
        this.auction = in.readParcelable(Auction.class.getClassLoader());
    }
}
