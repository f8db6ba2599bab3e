/*
 * Maps GeoSearchType values to and from their stringValue in JSON.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.models.search.parameters.GeoSearchType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class GeoSearchTypeAdapter {
  @FromJson
  fun fromJson(geoSearchType: String): GeoSearchType? {
    return if (geoSearchType == GeoSearchType.STORED_SHAPES.stringValue) {
      GeoSearchType.STORED_SHAPES
    } else if (geoSearchType == GeoSearchType.POINT_AND_RADIUS.stringValue) {
      GeoSearchType.POINT_AND_RADIUS
    } else if (geoSearchType == GeoSearchType.CUSTOM_SHAPES.stringValue) {
      GeoSearchType.CUSTOM_SHAPES
    } else if (geoSearchType == GeoSearchType.MAP_SEARCH.stringValue) {
      GeoSearchType.MAP_SEARCH
    } else {
      null
    }
  }

  @ToJson
  fun toJson(geoSearchType: GeoSearchType): String = geoSearchType.stringValue
}
