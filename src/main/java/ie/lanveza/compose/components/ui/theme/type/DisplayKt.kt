/*
 * Defines the display styles, the largest in the theme. The two heavier variants copy
 * displaySmallLight and change only its weight.
 */
@file:JvmName("DisplayKt")

package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 48.sp text on a 56.sp line, in Light weight.
 */
val displaySmallLight = TextStyle(
    fontSize = 48.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 56.sp
)

/**
 * Inherits the 48.sp size and the 56.sp line height.
 */
val displaySmallMedium = displaySmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val displaySmallStrong = displaySmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)
