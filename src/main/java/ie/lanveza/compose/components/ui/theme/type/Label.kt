/*
 * Holds the six label text styles, small and medium in three weights, as one value.
 */
package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle

data class Label(
    val smallLight: TextStyle,
    val smallMedium: TextStyle,
    val smallStrong: TextStyle,
    val mediumLight: TextStyle,
    val mediumMedium: TextStyle,
    val mediumStrong: TextStyle
)
