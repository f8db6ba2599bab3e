/*
 * Defines the headline styles. Every style derives from headlineSmallLight by copy(), and the
 * larger sizes set their own line height.
 */
@file:JvmName("HeadlineKt")

package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Base style: 24.sp text on a 32.sp line in Light weight.
 */
val headlineSmallLight = TextStyle(

    fontSize = 24.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 32.sp
)

val headlineSmallMedium = headlineSmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val headlineSmallStrong = headlineSmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

/**
 * Both size and line height are overridden, which keeps the 8.sp gap of the base: 32.sp text on
 * 40.sp.
 */
val headlineMediumLight = headlineSmallLight.copy(
    fontSize = 32.sp,
    lineHeight = 40.sp
)

val headlineMediumMedium = headlineMediumLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val headlineMediumStrong = headlineMediumLight.copy(
    fontWeight = FontWeight.SemiBold,
)

/**
 * Same pattern one step up: 40.sp text on a 48.sp line, still Light.
 */
val headlineLargeLight = headlineSmallLight.copy(
    fontSize = 40.sp,
    lineHeight = 48.sp
)

/**
 * Copies the large base, so it keeps 40.sp on 48.sp and changes only the weight.
 */
val headlineLargeMedium = headlineLargeLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val headlineLargeStrong = headlineLargeLight.copy(
    fontWeight = FontWeight.SemiBold,
)
