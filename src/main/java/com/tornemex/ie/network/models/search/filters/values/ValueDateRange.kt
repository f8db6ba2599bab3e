/*
 * Holds a date-range filter value as two required strings, type and value.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueDateRange(val type: String, val value: String)
