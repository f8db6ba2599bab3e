/*
 * Holds the nine headline text styles, three sizes in three weights, as one value.
 */
package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle

data class Headline(
    val smallLight: TextStyle,
    val smallMedium: TextStyle,
    val smallStrong: TextStyle,
    val mediumLight: TextStyle,
    val mediumMedium: TextStyle,
    val mediumStrong: TextStyle,
    val largeLight: TextStyle,
    val largeMedium: TextStyle,
    val largeStrong: TextStyle
)
