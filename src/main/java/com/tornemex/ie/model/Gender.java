/*
 * Maps gender keys to constants; findByKey does an exact, case-sensitive match and returns EITHER
 * for blank, null or unknown keys.
 */
package com.tornemex.ie.model;

import org.apache.commons.lang3.StringUtils;

public enum Gender {
  MALE("male"),
  FEMALE("female"),
  EITHER("either");

  private final String key;

  Gender(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public static Gender findByKey(String key) {
    if (StringUtils.isNotBlank(key)) {
      for (Gender gender : Gender.values()) {
        if (gender.key.equals(key)) {
          return gender;
        }
      }
    }
    return EITHER;
  }
}
