package com.tornemex.ie.api.geocoding

/**
 * Class containing keys/values to be used as part of the google maps api
 * - all final and static
 */
object GeoCoderConstants {
    const val GOOGLE_MAPS_BASE_URL = "https://maps.google.com"
    /**
     * Joined after the slash in the service's URL template, so it takes no leading slash.
     */
    const val GOOGLE_MAPS_URL_EXT = "maps/api/geocode/json"
    const val ROUTE = "route"
    const val ADMINISTRATIVE_AREA_LEVEL_2 = "administrative_area_level_2"
    const val LOCALITY = "locality"
    /**
     * Sent as the text of the sensor query parameter.
     */
    const val SENSOR = "false"
    const val LANGUAGE = "en_GB"
}
