/*
 * Checks NumberCommaTransformation, which shows the typed digits grouped in threes after an
 * optional prefix. Its offset mapping must move the cursor between typed and shown positions
 * across the prefix and the commas. Each test builds a fresh transformation through filter, with a
 * euro prefix by default.
 */
package ie.lanveza.compose.components.ui.util

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberCommaTransformationTest {
    private fun filter(text: String, prefix: String? = "€") =
        NumberCommaTransformation(prefix).filter(AnnotatedString(text))

    @Test
    fun groupsDigitsInThreesAfterThePrefix() {
        assertEquals("€1,234,567", filter("1234567").text.text)
        assertEquals("999", filter("999", prefix = null).text.text)
    }

    @Test
    fun textThatIsNoNumberShowsOnlyThePrefix() {
        assertEquals("€", filter("").text.text)
        assertEquals("€", filter("12a").text.text)
    }

    @Test
    fun cursorAtTheEndMapsAcrossPrefixAndCommas() {
        val mapping = filter("1234567").offsetMapping
        // €1,234,567 is ten characters, so the typed end 7 maps to 10 and back, and shown offset
        // 1, just past the prefix, maps to 0.
        assertEquals(10, mapping.originalToTransformed(7))
        assertEquals(7, mapping.transformedToOriginal(10))
        assertEquals(0, mapping.transformedToOriginal(1))
    }

    @Test
    fun cursorInTextShownShorterStaysWithinTheShownText() {
        assertEquals(4, filter("0123").offsetMapping.originalToTransformed(4))
        // 12a shows only €, so typed offset 3 maps to 1, the shown length.
        assertEquals(1, filter("12a").offsetMapping.originalToTransformed(3))
    }

    @Test
    fun cursorMapsAcrossTheCommaOfFourAndFiveDigitNumbers() {
        val four = filter("1234").offsetMapping // €1,234
        assertEquals(4, four.originalToTransformed(2))
        assertEquals(2, four.transformedToOriginal(4))
        val five = filter("12345").offsetMapping // €12,345
        assertEquals(5, five.originalToTransformed(3))
        assertEquals(3, five.transformedToOriginal(5))
    }
}
