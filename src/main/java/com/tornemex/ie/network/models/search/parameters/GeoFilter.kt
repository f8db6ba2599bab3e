/*
 * Holds the optional geographic part of a search request in one of three forms: a centre point
 * with a radius, a bounding box flagged as a map view, or a set of stored shape ids with a name.
 * Every field is nullable and defaults to null, so each companion factory fills only its own
 * fields and sets the search type that names the form.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoFilter(
    val lat: Double? = null,
    val lon: Double? = null,
    val rad: Double? = null,
    val storedShapeIds: List<String>? = null,
    val name: String? = null,
    val geoSearchType: GeoSearchType? = null,
    val top: Double? = null,
    val left: Double? = null,
    val right: Double? = null,
    val bottom: Double? = null,
    val mapView: Boolean? = null
) {
    companion object {
        fun createPointAndSearchFilter(latitude: Double, longitude: Double, radius: Double): GeoFilter {
            return GeoFilter(
                lat = latitude,
                lon = longitude,
                rad = radius,
                geoSearchType = GeoSearchType.POINT_AND_RADIUS
            )
        }

        /**
         * Only this factory sets mapView, and it sets it to true; the other two factories leave it
         * null.
         */
        fun createGeoSearchFilter(top: Double, left: Double, right: Double, bottom: Double): GeoFilter {
            return GeoFilter(
                geoSearchType = GeoSearchType.MAP_SEARCH,
                top = top,
                left = left,
                right = right,
                bottom = bottom,
                mapView = true
            )
        }

        fun createStoredShapeFilter(storedShapeIds: List<String>, name: String): GeoFilter {
            return GeoFilter(
                storedShapeIds = storedShapeIds,
                name = name,
                geoSearchType = GeoSearchType.STORED_SHAPES
            )
        }
    }
}
