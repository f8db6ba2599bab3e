/*
 * A search area with a required id and two display strings, plus an optional property count that
 * defaults to null.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Area(
    val id: Int,
    val displayName: String,
    val displayValue: String,
    val propertyCount: PropertyCount? = null,
)
