/*
 * Holds the three display text styles as one value.
 */
package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle

data class Display(
    val smallLight: TextStyle,
    val smallMedium: TextStyle,
    val smallStrong: TextStyle
)
