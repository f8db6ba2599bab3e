/*
 * Defines the headline styles in three sizes, each in normal, medium and bold weight, with the
 * line height always 8sp above the text size.
 */
package com.tornemex.ie.util.compose.font

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Small headlines use 20sp text on a 28sp line.
 */
internal val headlineSmallRegular = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 28.sp,
)

internal val headlineSmallMedium = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    lineHeight = 28.sp,
)

internal val headlineSmallBold = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 28.sp,
)

/**
 * Medium headlines use 24sp text on a 32sp line.
 */
internal val headlineMediumRegular = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 32.sp,
)

internal val headlineMediumMedium = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Medium,
    lineHeight = 32.sp,
)

internal val headlineMediumBold = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 32.sp,
)

/**
 * Large headlines use 32sp text on a 40sp line, just below the 40sp display styles.
 */
internal val headlineLargeRegular = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 40.sp,
)

internal val headlineLargeMedium = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.Medium,
    lineHeight = 40.sp,
)

internal val headlineLargeBold = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 40.sp,
)
