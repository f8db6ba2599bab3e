/*
 * Extends an ad with an auction address and date, a selling type name, and flags for whether an
 * auction and its date are present.
 */
package com.tornemex.ie.model.ad;

import java.util.Date;

public interface DaftAuctionAd extends DaftAd {

    String getAuctionAddress();

    Date getAuctionDate();

    String getSellingTypeName();

    boolean hasAuction();

    boolean isAuctionDateSet();
}
