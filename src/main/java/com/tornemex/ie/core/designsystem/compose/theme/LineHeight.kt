/*
 * Line heights in sp, each 6 sp above the matching FontSize step.
 */
package com.tornemex.ie.core.designsystem.compose.theme

import androidx.compose.ui.unit.sp

object LineHeight {

    val extraSmall = 18.sp
    val small = 20.sp
    val medium = 22.sp
    val large = 24.sp
    val extraLarge = 26.sp
}
