/*
 * Report request; all four fields required, none with defaults.
 */
package com.tornemex.ie.network.models.ad

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ReportAdRequest(
    open val adId: Int,
    open val message: String,
    open val reason: Int,
    open val site: String
)
