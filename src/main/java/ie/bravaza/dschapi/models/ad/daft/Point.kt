package ie.bravaza.dschapi.models.ad.daft

/**
 * Holds a (lat, long) location.
 */
data class Point(val latitude: Double, val longitude: Double)
