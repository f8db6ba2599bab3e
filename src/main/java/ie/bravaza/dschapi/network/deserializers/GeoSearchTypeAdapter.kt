/*
 * Maps GeoSearchType constants to and from their stringValue text, with one branch for each
 * constant.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.parameters.GeoSearchType

internal class GeoSearchTypeAdapter {

    /**
     * Matching is exact and case-sensitive against the four stringValue entries. Any other text
     * yields null instead of throwing, so unknown values decode as absent.
     */
    @FromJson
    fun fromJson(
        geoSearchType: String
    ): GeoSearchType? {
        return when (geoSearchType) {
            GeoSearchType.STORED_SHAPES.stringValue -> GeoSearchType.STORED_SHAPES
            GeoSearchType.POINT_AND_RADIUS.stringValue -> GeoSearchType.POINT_AND_RADIUS
            GeoSearchType.CUSTOM_SHAPES.stringValue -> GeoSearchType.CUSTOM_SHAPES
            GeoSearchType.MAP_SEARCH.stringValue -> GeoSearchType.MAP_SEARCH
            else -> null
        }
    }

    @ToJson
    fun toJson(geoSearchType: GeoSearchType): String {
        return geoSearchType.stringValue
    }
}
