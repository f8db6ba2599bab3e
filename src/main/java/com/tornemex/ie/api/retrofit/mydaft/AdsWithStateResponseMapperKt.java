/*
 * Holds private constants: default latitude and longitude values and the key strings latitude,
 * longitude, area and city.
 */
package com.tornemex.ie.api.retrofit.mydaft;

public final class AdsWithStateResponseMapperKt {
   private static final double DEFAULT_LATITUDE = 53.4249355D;
   private static final double DEFAULT_LONGITUDE = -7.4722054D;
   private static final String LATITUDE = "latitude";
   private static final String LONGITUDE = "longitude";
   private static final String AREA = "area";
   private static final String CITY = "city";
}
