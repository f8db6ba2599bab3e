/*
 * Lists the ways search results can be ordered, each paired with its string value.
 */
package com.tornemex.ie.network.models.search

enum class SortBy(val stringValue: String) {
    BEST_MATCH("bestMatch"),
    MOST_RECENT("publishDateDesc"),
    LEAST_RECENT("publishDateAsc"),
    MOST_EXPENSIVE("priceDesc"),
    LEAST_EXPENSIVE("priceAsc"),
    DISTANCE("distance");
}
