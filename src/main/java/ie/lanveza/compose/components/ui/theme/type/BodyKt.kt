/*
 * Defines the body text styles as top-level constants. Everything is derived by copy() from
 * bodySmallLight, so one change there reaches all nine styles.
 */
@file:JvmName("BodyKt")

package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Base style: 10.sp text on a 16.sp line in Light weight.
 */
val bodySmallLight = TextStyle(

    fontSize = 10.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 16.sp
)

/**
 * copy() keeps the 10.sp size and the 16.sp line height and changes only the weight.
 */
val bodySmallMedium = bodySmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val bodySmallStrong = bodySmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

/**
 * Only the size is overridden, so this style keeps the 16.sp line height with 12.sp text.
 */
val bodyMediumLight = bodySmallLight.copy(
    fontSize = 12.sp,
)

val bodyMediumMedium = bodyMediumLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val bodyMediumStrong = bodyMediumLight.copy(
    fontWeight = FontWeight.SemiBold,
)

/**
 * Again the 16.sp line height is inherited, here around 14.sp text.
 */
val bodyLargeLight = bodySmallLight.copy(
    fontSize = 14.sp,
)

val bodyLargeMedium = bodyLargeLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val bodyLargeStrong = bodyLargeLight.copy(
    fontWeight = FontWeight.SemiBold,
)
