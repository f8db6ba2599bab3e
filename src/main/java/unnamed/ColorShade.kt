/*
 * Six named tones of one palette role, ordered from darker to lightest.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class ColorShade(
    val darker: Color,
    val dark: Color,
    val base: Color,
    val light: Color,
    val lighter: Color,
    val lightest: Color,
)
