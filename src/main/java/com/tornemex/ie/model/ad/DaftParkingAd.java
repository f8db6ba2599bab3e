/*
 * Adds parking fields to an ad: availability, available date, rent with its collection period, and
 * the number of spaces.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.ParkingAvailability;

import java.util.Date;

public interface DaftParkingAd extends DaftAd {

    ParkingAvailability getAvailability();

    Date getAvailableDate();

    int getRent();

    String getRentCollectionPeriod();

    int getSpacesAvailable();
}
