/*
 * Search paging: a start offset, default 0, and a page size, default
 * ApiConstants.DEFAULT_RESULTS_PER_PAGE.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonClass
import com.tornemex.ie.network.ApiConstants

@JsonClass(generateAdapter = true)
data class Paging(
    val from: Int = 0,
    val pageSize: Int = ApiConstants.DEFAULT_RESULTS_PER_PAGE,
)
