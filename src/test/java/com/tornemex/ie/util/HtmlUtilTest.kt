/*
 * Checks that toSpanned turns listing HTML into plain text, dropping the tags and decoding
 * entities such as &amp;.
 */
package com.tornemex.ie.util

import com.tornemex.ie.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HtmlUtilTest {
    @Test
    fun listingDescriptionHtmlBecomesPlainText() {
        assertEquals("3 bed house & garden", "<b>3 bed</b> house &amp; garden".toSpanned().toString())
    }
}
