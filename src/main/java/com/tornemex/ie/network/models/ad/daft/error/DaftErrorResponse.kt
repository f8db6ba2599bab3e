/*
 * Holds a parsed error body: its list of validation errors, reason text and status code, all
 * nullable.
 */
package com.tornemex.ie.network.models.ad.daft.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DaftErrorResponse(
    val errors: List<Validation>? = emptyList(),
    val reason: String? = null,
    val status: Int? = null
)
