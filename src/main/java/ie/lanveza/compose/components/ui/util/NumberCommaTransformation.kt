package ie.lanveza.compose.components.ui.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.NumberFormat
import java.util.Locale

/**
 * Shows a digit string with English grouping commas after an optional prefix. Text that does not
 * parse as a Long, including empty text, shows only the prefix.
 */
class NumberCommaTransformation(
    private val prefix: String?
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Shadows the nullable property so the concatenation below never inserts the text "null".
        val prefix: String = prefix ?: ""
        val formattedText =
            prefix +
                text.text.toLongOrNull()?.let {
                    // Locale.ENGLISH fixes the separator to a comma whatever the device locale.
                    // For example, 1234567 shows as 1,234,567.
                    NumberFormat.getNumberInstance(Locale.ENGLISH).format(it)
                }.orEmpty()
        // Commas are grouped from the right, so offsets are counted as if leading digits filled
        // the first group to three.
        val leadingPad = (3 - text.length % 3) % 3
        val offsetMapping =
            object : OffsetMapping {
                override fun transformedToOriginal(offset: Int): Int {
                    val prefixOffset = prefix?.length ?: 0
                    if (offset <= prefixOffset) return 0
                    val processedOffset = offset - prefixOffset
                    val groupedOffset = processedOffset + leadingPad
                    val commasBefore =
                        when {
                            groupedOffset < 4 -> 0
                            groupedOffset < 8 -> 1
                            groupedOffset < 12 -> 2
                            groupedOffset < 16 -> 3
                            groupedOffset < 20 -> 4
                            else -> 5
                        }
                    return processedOffset - commasBefore
                }

                override fun originalToTransformed(offset: Int): Int {
                    val prefixOffset = prefix?.length ?: 0
                    if (offset == 0) return prefixOffset
                    val groupedOffset = offset + leadingPad
                    val commasBefore =
                        when {
                            groupedOffset < 4 -> 0
                            groupedOffset < 7 -> 1
                            groupedOffset < 10 -> 2
                            groupedOffset < 13 -> 3
                            groupedOffset < 16 -> 4
                            else -> 5
                        }

                    // The shown text need not hold the digits and commas counted above (text that
                    // is no number shows only the prefix, leading zeros are dropped), so the
                    // offset stops at its end.
                    return if (offset < prefixOffset) {
                        offset + prefixOffset // Handle edge case where the cursor is in the prefix area
                    } else {
                        prefixOffset + offset + commasBefore
                    }.coerceAtMost(formattedText.length)
                }
            }

        return TransformedText(AnnotatedString(formattedText), offsetMapping)
    }
}
