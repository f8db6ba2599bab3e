/*
 * JSON body for creating a saved search, holding its query, title, channels and notification
 * frequency.
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.squareup.moshi.JsonClass

/**
 * An absent notificationFrequency takes the default "NONE", but an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class SavedSearchParamsBody(
    val notificationFrequency: String? = "NONE",
    val searchRequest: SearchParametersBody,
    val title: String,
    val channels: List<String>
)
