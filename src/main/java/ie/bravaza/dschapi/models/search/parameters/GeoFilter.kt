/*
 * Describes a geographic search as one record with nullable fields. Each factory method fills only
 * the fields for one GeoSearchType and leaves the rest null.
 */
package ie.bravaza.dschapi.models.search.parameters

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
    /**
     * Sets lat, lon and rad with POINT_AND_RADIUS; the stored-shape and box fields stay null.
     */
    fun createPointAndSearchFilter(lat: Double, lon: Double, rad: Double): GeoFilter {
      return GeoFilter(
        lat = lat,
        lon = lon,
        rad = rad,
        geoSearchType = GeoSearchType.POINT_AND_RADIUS
      )
    }

    fun createStoredShapeFilter(storedShapeIds: List<String>, name: String): GeoFilter {
      return GeoFilter(
        storedShapeIds = storedShapeIds,
        name = name,
        geoSearchType = GeoSearchType.STORED_SHAPES
      )
    }

    /**
     * Also sets mapView to true, which the other two factories leave null.
     */
    fun createGeoSearchFilter(
      top: Double,
      left: Double,
      right: Double,
      bottom: Double
    ): GeoFilter {
      return GeoFilter(
        top = top,
        left = left,
        right = right,
        bottom = bottom,
        mapView = true,
        geoSearchType = GeoSearchType.MAP_SEARCH
      )
    }
  }
}
