/*
 * Converts Point to and from a GeoJSON-style object whose coordinates list puts longitude first.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.models.ad.daft.Point
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PointAdapter {

    @FromJson
    fun fromJson(pointJson: PointJson): Point {
        return Point(
            latitude = pointJson.coordinates[1],
            longitude = pointJson.coordinates[0],
        )
    }

    @ToJson
    fun toJson(point: Point): PointJson {
        return PointJson(
            type = TYPE_POINT,
            coordinates = listOf(
                point.longitude,
                point.latitude,
            ),
        )
    }

    data class PointJson(
        val type: String,
        val coordinates: List<Double>,
    )

    companion object {
        private const val TYPE_POINT = "Point"
    }
}
