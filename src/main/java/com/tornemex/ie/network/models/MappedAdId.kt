/*
 * Pairs a numeric ad id with its site name; both fields are required.
 */
package com.tornemex.ie.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappedAdId(
    val id: Int,
    val site: String,
)
