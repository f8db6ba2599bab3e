/*
 * Holds a geocoding response as plain public fields with no logic: a status plus a list of
 * results, each with address components, a formatted address, a geometry location and type
 * strings.
 */
package com.tornemex.ie.model.geocoding;

import com.tornemex.ie.model.googleapi.Location;

import java.util.List;

@SuppressWarnings("unused")
public class GeoCode {
    public String status;
    public List<GeoCodeAddress> results;

    public class GeoCodeAddress {
        public List<AddressComponent> addressComponents;
        public String formattedAddress;
        public Geometry geometry;
        public List<String> types;
    }

    public class AddressComponent {
        public String longName;
        public String shortName;
        public List<String> types;
    }

    public class Geometry {
        public Location location;
        public List<String> types;
    }
}
