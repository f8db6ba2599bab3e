/*
 * JSON body that changes a saved search's channels and notification frequency, and both fields are
 * required.
 */
package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSearchParamsBody(
    val channels: List<String>,
    val notificationFrequency: String
)
