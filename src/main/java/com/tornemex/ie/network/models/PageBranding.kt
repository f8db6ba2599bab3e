/*
 * Holds optional branding values: two logo strings and a background colour.
 */
package com.tornemex.ie.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PageBranding(
    val standardLogo: String?,
    val squareLogo: String?,
    val backgroundColour: String?,
)
