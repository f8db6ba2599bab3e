/*
 * Turns a free-text address into the first match that Android's Geocoder finds, using the app's
 * configured locale.
 */
package com.tornemex.ie.api.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.tornemex.ie.constants.Constants;

import java.io.IOException;
import java.util.List;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;

public class GeoCodingController {

    public GeoCodingController() {

    }

    /**
     * The geocoder lookup blocks until it returns, so this belongs off the main thread.
     */
    public Address getAddress(Context context, String addressString) {
        Address address = null;
        try {
            Geocoder fwdGeocoder = new Geocoder(context, Constants.locale);
            // Requests at most one result; an IOException is recorded through CrashlyticsUtil
            // instead of being thrown.
            List<Address> addressSearch = fwdGeocoder.getFromLocationName(addressString, 1);

            if (addressSearch != null && addressSearch.size() > 0) {
                address = addressSearch.get(0);
            }
        } catch (IOException e) {
           CrashlyticsUtil.recordException(e);
        }

        // Null when the lookup failed or found nothing.
        return address;
    }
}
