/*
 * Holds one validation error's field name and message, both mutable and nullable.
 */
package com.tornemex.ie.network.models.ad.daft.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Validation(
    var field: String? = null,
    var message: String? = null
)
