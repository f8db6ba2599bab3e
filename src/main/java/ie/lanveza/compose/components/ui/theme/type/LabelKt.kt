/*
 * Defines the label styles. The middle variants use Medium weight and the strong ones SemiBold,
 * each copied from its size's Light base.
 */
@file:JvmName("LabelKt")

package ie.lanveza.compose.components.ui.theme.type

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Base style: 12.sp text on a 16.sp line in Light weight.
 */
val labelSmallLight = TextStyle(

    fontSize = 12.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 16.sp
)

val labelSmallMedium = labelSmallLight.copy(
    fontWeight = FontWeight.Medium
)

val labelSmallStrong = labelSmallLight.copy(
    fontWeight = FontWeight.SemiBold
)

/**
 * Overrides size and line height together, giving 14.sp on 20.sp.
 */
val labelMediumLight = labelSmallLight.copy(
    fontSize = 14.sp,
    lineHeight = 20.sp
)

/**
 * Copies the 14.sp/20.sp base, not labelSmallMedium, so the size change carries over.
 */
val labelMediumMedium = labelMediumLight.copy(
    fontWeight = FontWeight.Medium
)

val labelMediumStrong = labelMediumLight.copy(
    fontWeight = FontWeight.SemiBold
)
