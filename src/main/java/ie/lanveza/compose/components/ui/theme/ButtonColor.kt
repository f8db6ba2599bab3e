/*
 * Groups the text, background and border colours for one button state.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.graphics.Color

data class ButtonColor(
    val text: Color,
    val background: Color,
    val border: Color,
)
