/*
 * Defines the display text styles, which all use 40sp text on a 48sp line.
 */
package com.tornemex.ie.util.compose.font

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val displayRegular = TextStyle(
    fontSize = 40.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 48.sp
)

internal val displayBold = TextStyle(
    fontSize = 40.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 48.sp,
)

/**
 * Matches displayBold in size, weight and line height; the two differ only in the Display slot
 * they fill.
 */
internal val displayBoldSecondary = TextStyle(
    fontSize = 40.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 48.sp,
)
