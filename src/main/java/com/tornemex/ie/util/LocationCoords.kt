/*
 * Northeast and southwest corners of a map area, with a generated Moshi JSON adapter.
 */
package com.tornemex.ie.util

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationCoords(
    val northeast: LatLng,
    val southwest: LatLng
)
