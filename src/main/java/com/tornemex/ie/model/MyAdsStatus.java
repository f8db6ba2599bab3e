/*
 * Ad status values, named in lowercase so Enum.valueOf needs matching lowercase text.
 */
package com.tornemex.ie.model;

public enum MyAdsStatus {
  active, live, inactive, archive, archived, pending, draft
}
