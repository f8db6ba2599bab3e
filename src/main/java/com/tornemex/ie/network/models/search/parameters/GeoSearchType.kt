/*
 * Lists the geographic search modes, each paired with its string value; MAP_SEARCH carries "BBOX".
 */
package com.tornemex.ie.network.models.search.parameters

enum class GeoSearchType(val stringValue: String) {
    STORED_SHAPES("STORED_SHAPES"),
    POINT_AND_RADIUS("POINT_AND_RADIUS"),
    CUSTOM_SHAPES("CUSTOM_SHAPES"),
    MAP_SEARCH("BBOX")
}
