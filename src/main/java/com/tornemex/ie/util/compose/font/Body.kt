/*
 * Defines the body text styles in three sizes, extra small, small and medium, each in normal,
 * medium and bold weight, for the Body group of daftFont.
 */
package com.tornemex.ie.util.compose.font

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Extra-small styles use 10sp text on a 16sp line.
 */
internal val bodyXSmallRegular =
    TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)

internal val bodyXSmallMedium =
    TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

internal val bodyXSmallBold = TextStyle(
    fontSize = 10.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp
)

/**
 * Small styles keep the 16sp line height while the text grows to 12sp.
 */
internal val bodySmallRegular =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    )

/**
 * Only the small medium and small bold styles set the font family, and they set it to the platform
 * default.
 */
internal val bodySmallMedium = TextStyle(
    fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, lineHeight = 16.sp
)

internal val bodySmallBold = TextStyle(
    fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default, lineHeight = 16.sp
)

/**
 * Medium styles use 14sp text on a 24sp line, a taller line relative to size than the smaller
 * styles.
 */
internal val bodyMediumRegular =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp
    )

internal val bodyMediumMedium =
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)

internal val bodyMediumBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
