package com.tornemex.ie.util

// Normalize any given listing type to one of the predefined categories for the Wootric survey.
fun normalizeCategory(propertyCategory: String?): String {
    // Null and unlisted types become "other"; listed ones pass through unchanged.
    return when (propertyCategory) {
        "shortterm",
        "rental",
        "parking",
        "sale",
        "commercial",
        "new_development",
        "sharing" -> propertyCategory
        else -> "other"
    }
}
