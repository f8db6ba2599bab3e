/*
 * Position and size counters for one page of results; all eight fields are required integers.
 */
package com.tornemex.ie.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    val totalPages: Int,
    val currentPage: Int,
    val pageSize: Int,
    val nextFrom: Int,
    val previousFrom: Int,
    val displayingFrom: Int,
    val displayingTo: Int,
    val totalResults: Int,
)
