/*
 * Font sizes in sp, rising 2 sp per step from 12 to 20.
 */
package com.tornemex.ie.core.designsystem.compose.theme

import androidx.compose.ui.unit.sp

object FontSize {
    val extraSmall = 12.sp
    val small = 14.sp
    val medium = 16.sp
    val large = 18.sp
    val extraLarge = 20.sp
}
