package com.tornemex.ie.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlUtilTest {
    @Test
    fun listingDescriptionHtmlBecomesPlainText() {
        assertEquals("3 bed house & garden", "<b>3 bed</b> house &amp; garden".toSpanned().toString())
    }
}
