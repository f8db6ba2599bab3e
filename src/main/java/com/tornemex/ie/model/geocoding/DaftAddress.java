/*
 * Fills an Android Address from one geocoding result. Component types decide which names become
 * the locality or the thoroughfare, the formatted address is split into numbered address lines,
 * and a Location supplies the coordinates. Each public method writes only the inherited Address
 * fields it handles, and it leaves them untouched when its input is null or empty.
 */
package com.tornemex.ie.model.geocoding;

import android.location.Address;

import com.tornemex.ie.model.googleapi.Location;
import com.tornemex.ie.util.CollectionUtils;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DaftAddress extends Address {
    public DaftAddress(Locale locale) {
        super(locale);
    }

    /**
     * Only the three listed type strings have any effect, and every other type is ignored. Two
     * types map to locality, so whichever of them is visited last sets the final value.
     */
    private void parseAddressComponentType(GeoCode.AddressComponent addressComponent, String value) {
        switch (value) {
            case "administrative_area_level_2":
            case "locality":
                parseLocality(addressComponent);
                break;
            case "route":
                parseRoute(addressComponent);
                break;
        }
    }

    private void parseLocality(GeoCode.AddressComponent addressComponent) {
        if (StringUtils.isNotBlank(addressComponent.longName)) {
            setLocality(addressComponent.longName);
        } else if (StringUtils.isNotBlank(addressComponent.shortName)) {
            setLocality(addressComponent.shortName);
        }
    }

    /**
     * Unlike locality, the route prefers the short name, so a short "Main St" wins over a long
     * "Main Street".
     */
    private void parseRoute(GeoCode.AddressComponent addressComponent) {
        if (StringUtils.isNotBlank(addressComponent.shortName)) {
            setThoroughfare(addressComponent.shortName);
        } else if (StringUtils.isNotBlank(addressComponent.longName)) {
            setThoroughfare(addressComponent.longName); //fall back to long name
        }
    }


    /**
     * Visits every type of every component in list order, so later matches overwrite earlier ones.
     * Null or empty lists are skipped rather than failing.
     */
    public void parseGeoCodeAddressComponents(GeoCode.GeoCodeAddress geocodeResult) {
        if (CollectionUtils.isNotEmpty(geocodeResult.addressComponents)) {
            for (GeoCode.AddressComponent addressComponent : geocodeResult.addressComponents) {
                if (CollectionUtils.isNotEmpty(addressComponent.types)) {
                    for (String value : addressComponent.types) {
                        parseAddressComponentType(addressComponent, value);
                    }
                }
            }
        }
    }

    public void setAddressLine(GeoCode.GeoCodeAddress address) {
        String addressLineString = address.formattedAddress;
        if (StringUtils.isNotBlank(addressLineString)) {
            String[] addressLines = addressLineString.split(", ");
            for (int i = 0; i < addressLines.length; i++) {
                setAddressLine(i, addressLines[i]);
            }
        }
    }


    /**
     * A null location is ignored. The private overload then sets each coordinate only when it is
     * non-null, so a missing latitude keeps the previous one.
     */
    public void setLongitudeAndLatitude(Location location) {
        if (location != null) {
            setLongitudeAndLatitude(location.longitude, location.latitude);
        }
    }

    private void setLongitudeAndLatitude(Double longitude, Double latitude) {
        if (longitude != null) {
            setLongitude(longitude);
        }
        if (latitude != null) {
            setLatitude(latitude);
        }
    }
}
