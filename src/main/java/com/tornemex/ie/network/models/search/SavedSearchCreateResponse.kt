/*
 * Holds the status, message and new id returned after creating a saved search.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedSearchCreateResponse(
    val status: Int,
    val message: String,
    val savedSearchID: Int
)
