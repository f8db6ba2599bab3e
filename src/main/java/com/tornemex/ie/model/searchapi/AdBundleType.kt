package com.tornemex.ie.model.searchapi

/** An ad's bundle, as the API writes it in featuredLevel and adBundleType. */
enum class AdBundleType(val type: String) {
    STANDARD("STANDARD"),
    FEATURED("FEATURED"),
    PREMIUM("PREMIUM"),
    LITE("LITE")
}
