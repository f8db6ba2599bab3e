/*
 * Adds sale fields to an ad that also supports auctions and virtual tours: acres, square metres,
 * rooms, buying info, house type, price type, facilities, features, viewings, and site and studio
 * flags.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.HouseType;
import com.tornemex.ie.model.searchapi.BuyingInfo;
import com.tornemex.ie.model.searchapi.Viewing;

import java.util.List;

public interface DaftSaleAd extends DaftAuctionAd, VirtualTourAd {

    double getAcres();

    int getBathrooms();

    int getBedrooms();

    BuyingInfo getBuyingInfo();

    List<String> getFacilities();

    List<String> getFeatures();

    HouseType getHouseType();

    String getPriceType();

    double getSquareMetres();

    List<Viewing> getViewingsList();

    boolean isSite();

    boolean isStudio();

}
