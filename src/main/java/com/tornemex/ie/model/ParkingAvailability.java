/*
 * Maps parking-availability keys to constants; findByKey matches exactly and case-sensitively,
 * returning TWENTYFOUR_SEVEN for blank, null or unknown keys.
 */
package com.tornemex.ie.model;

import org.apache.commons.lang3.StringUtils;

public enum ParkingAvailability {
  TWENTYFOUR_SEVEN("24/7"),
  BUSINESS_HOURS("business");

  /**
   * Public and final, so callers read the key directly; there is no getter.
   */
  public final String key;

  ParkingAvailability(String key) {
    this.key = key;
  }

  public static ParkingAvailability findByKey(String key) {
    if (StringUtils.isNotBlank(key)) {
      for (ParkingAvailability parkingAvailability : ParkingAvailability.values()) {
        if (parkingAvailability.key.equals(key)) {
          return parkingAvailability;
        }
      }
    }

    //Default value
    return TWENTYFOUR_SEVEN;
  }
}
