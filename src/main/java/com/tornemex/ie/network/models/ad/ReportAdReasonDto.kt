/*
 * Optional report-reason fields: id defaults to 0, title and text to null.
 */
package com.tornemex.ie.network.models.ad

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ReportAdReasonDto(
    val id: Int? = 0,
    val title: String? = null,
    val text: String? = null
)
