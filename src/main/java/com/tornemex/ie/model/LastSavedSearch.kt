/*
 * Holds a saved search as a flat record: a required id and notification frequency, optional
 * display text, filters and counts, and a replaceable request body.
 */
package com.tornemex.ie.model

import com.tornemex.ie.network.models.search.parameters.SearchParametersBody

data class LastSavedSearch(
    val lastSavedSearchId: Int,
    val title: String?,
    val details: String?,
    val filters: String?,
    val fromLegacy: Boolean?,
    val id: Int?,
    val hasMobileNotification: Boolean?,
    val notificationFrequency: String,
    val numberOfFilters: String?,
    var searchParamsBody: SearchParametersBody?
)
