/*
 * Converts Point to and from a PointJson holding a type of "Point" and a coordinate list; Moshi
 * handles PointJson, and these methods only reorder the values.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.ad.daft.Point

class PointAdapter {

    @FromJson
    fun pointFromJson(pointJson: PointJson): Point {
        // Longitude comes first: [-6.26, 53.35] gives latitude 53.35 and longitude -6.26; fewer
        // than two entries throws.
        return Point(
            latitude = pointJson.coordinates[1].toDouble(),
            longitude = pointJson.coordinates[0].toDouble()
        )
    }

    @ToJson
    fun pointToJson(point: Point): PointJson {
        return PointJson(
            TYPE_POINT,
            arrayListOf(point.longitude, point.latitude)
        )
    }

    data class PointJson(val type: String, val coordinates: List<Double>)

    companion object {
       private const val TYPE_POINT = "Point"
    }
}
