/*
 * Checks that formatPriceRange puts a price in its 50,000-wide bracket: €320,000 gives
 * 300000-350000, 50000 opens the next bracket, €6,000,000 gives 5000000 plus, and Price on
 * application gives Invalid input.
 */
package com.tornemex.ie.util

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceUtilTest {
    @Test
    fun pricesFallInTheirFiftyThousandBracket() {
        assertEquals("300000-350000", "€320,000".formatPriceRange())
        assertEquals("0-50000", "€1,200 per month".formatPriceRange())
    }

    @Test
    fun bracketEdgesAndOutliers() {
        assertEquals("50000-100000", "50000".formatPriceRange())
        assertEquals("5000000 plus", "€6,000,000".formatPriceRange())
        assertEquals("Invalid input", "Price on application".formatPriceRange())
    }
}
