/*
 * Wraps the saved-search listings read from JSON, and parsing fails if savedSearches is missing or
 * null.
 */
package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedSearchResponse(val savedSearches: List<SavedSearchListing>)
