/*
 * Adds rental fields to an ad: available date, bed and bath counts, facilities and features,
 * furnishing and lease length as ints, rent with its collection period, viewings and a studio
 * flag.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.searchapi.Viewing;

import java.util.Date;
import java.util.List;

public interface DaftRentalAd extends DaftAd {

    Date getAvailableDate();

    int getBathrooms();

    int getBedrooms();

    List<String> getFacilities();

    List<String> getFeatures();

    int getFurnished();

    int getLeaseLength();

    int getRent();

    String getRentCollectionPeriod();

    List<Viewing> getViewingsList();

    boolean isStudio();
}
