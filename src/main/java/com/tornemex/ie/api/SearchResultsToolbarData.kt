/*
 * Pairs an integer start position with the total result count held as text.
 */
package com.tornemex.ie.api

data class SearchResultsToolbarData(
    val from: Int,
    val totalResults: String
)
