/*
 * Maps a price string to a bracket label, such as "100000-150000", after stripping every non-digit
 * character. Prices with no bracket get a "plus" label, and input with no usable number gets an
 * invalid label.
 */
package com.tornemex.ie.util

fun String.formatPriceRange(): String {

    // "€250,000" becomes 250000. Input with no digits, or too many digits to fit an Int, gives
    // null.
    val formattedPrices = stripNonDigits().toIntOrNull()
    if (formattedPrices != null) {

        // Ranges start every 50000 and span 50000: 0-50000, 50000-100000, up to 5000000-5050000.
        val priceRanges = generateSequence(seed = 0) { it + 5 }
            .takeWhile { it <= 500 }
            .map { it * 10000 to (it * 10000) + 50000 }
            .toList()

        priceRanges.forEachIndexed { index, rangeElements ->

            val nextRange = if (index < priceRanges.size - 1) {
                priceRanges[index + 1]
            } else null

            if (formattedPrices in rangeElements.first..rangeElements.second) {

                // Adjacent ranges share an end point, so a boundary price first matches the lower
                // range. This moves it up: 100000 gives "100000-150000", not "50000-100000".
                if (nextRange != null && formattedPrices == rangeElements.second && formattedPrices == nextRange.first) {

                    return "${nextRange.first}-${nextRange.second}"
                }

                // 5050000 lands here, in the last range, because that range has no next one.
                return "${rangeElements.first}-${rangeElements.second}"
            }
        }

        // Only prices above 5050000 reach this line.
        return "5000000 plus"
    } else {

        return "Invalid input"
    }
}

fun String.stripNonDigits(): String = replace(Regex("\\D"), "")
