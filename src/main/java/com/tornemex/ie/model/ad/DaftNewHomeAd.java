/*
 * Adds development fields to an ad that also offers a virtual tour: developer details, features,
 * location, units and their count, and viewings.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.NewHomeUnit;
import com.tornemex.ie.model.searchapi.Viewing;

import java.util.List;

public interface DaftNewHomeAd extends DaftAd, VirtualTourAd {

    String getDeveloperInfo();

    String getDeveloperName();

    List<String> getFeatures();

    String getLocation();

    /**
     * Returns the price range as an int array. getPriceTypesAvailable also returns an int, and the
     * four constants 0 to 3 are declared next to it.
     */
    int[] getLowestAndHighestUnitPrice();

    int getPriceTypesAvailable();

    int LOWEST_AND_HIGHEST_PRICES = 0;

    int LOWEST_ONLY_PRICE = 1;

    int HIGHEST_ONLY_PRICE = 2;

    int POA_PRICE = 3;

    List<NewHomeUnit> getUnits();

    int getUnitsAvailable();

    List<Viewing> getViewingsList();

    boolean hasUnits();
}
