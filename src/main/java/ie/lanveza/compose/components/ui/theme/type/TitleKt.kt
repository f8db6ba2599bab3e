/*
 * Defines the title styles. All of them derive from titleSmallLight by copy(), and each heavier
 * variant changes only the weight.
 */
@file:JvmName("TitleKt")

package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Base style: 16.sp text on a 24.sp line in Light weight.
 */
val titleSmallLight = TextStyle(

    fontSize = 16.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 24.sp
)

val titleSmallMedium = titleSmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val titleSmallStrong = titleSmallLight.copy(
    fontWeight = FontWeight.SemiBold,
)

/**
 * Only the size changes, so the 18.sp text keeps the inherited 24.sp line height.
 */
val titleMediumLight = titleSmallLight.copy(
    fontSize = 18.sp,
)

val titleMediumMedium = titleMediumLight.copy(
    fontWeight = FontWeight.SemiBold,
)

val titleMediumStrong = titleMediumLight.copy(
    fontWeight = FontWeight.SemiBold,
)
