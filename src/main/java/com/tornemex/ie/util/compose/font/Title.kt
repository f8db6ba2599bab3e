/*
 * Defines the title styles in two sizes, each in normal, medium and bold weight, with both sizes
 * on a 24sp line.
 */
package com.tornemex.ie.util.compose.font

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Small titles use 16sp text.
 */
internal val titleSmallRegular =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp
    )

internal val titleSmallMedium =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp
    )

internal val titleSmallBold =
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)

/**
 * Medium titles use 18sp text but keep the 24sp line height, so their lines sit tighter relative
 * to size than small titles.
 */
internal val titleMediumRegular =
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp)

internal val titleMediumMedium =
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)

internal val titleMediumBold =
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
