/*
 * Adds short-term letting fields to an ad: available date, bed and bath counts, facilities, rent
 * with its collection period, and how many the property sleeps.
 */
package com.tornemex.ie.model.ad;

import java.util.Date;
import java.util.List;

public interface DaftShortTermAd extends DaftAd {

    Date getAvailableDate();

    int getBathrooms();

    int getBedrooms();

    List<String> getFacilities();

    int getRent();

    String getRentCollectionPeriod();

    int getSleepsNumber();

}
