/*
 * Defines the label styles in two sizes, each in normal, medium and bold weight.
 */
package com.tornemex.ie.util.compose.font

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Small labels share the 12sp size and 16sp line height of the small body styles.
 */
internal val labelSmallRegular =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    )

internal val labelSmallMedium =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp
    )

internal val labelSmallBold =
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp)

/**
 * Large labels use 14sp text on a 20sp line, tighter than the 24sp line of the 14sp body styles.
 */
internal val labelLargeRegular =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp
    )

internal val labelLargeMedium =
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

internal val labelLargeBold =
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
