/*
 * Adds commercial letting fields to an auction-capable ad: available date, contract type,
 * facilities, rent and its collection period, square feet and viewings.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.searchapi.Viewing;

import java.util.Date;
import java.util.List;

public interface DaftCommercialAd extends DaftAuctionAd {

    Date getAvailableDate();

    int getContractType();

    List<String> getFacilities();

    int getRent();

    String getRentCollectionPeriod();

    int getSquareFeet();

    List<Viewing> getViewingsList();

}
