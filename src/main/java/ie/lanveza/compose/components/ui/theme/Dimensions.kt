/*
 * Holds the spacing, stroke and button size values that are passed to the theme and read back
 * through currentDimensions.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only the two button heights lack defaults, so every instance must supply them.
 */
data class Dimensions(
    val buttonLargeHeight: Dp,
    val buttonSmallHeight: Dp,
    val buttonLoadingSize: Dp = 24.dp,
    val buttonLoadingBorderStroke: Dp = 3.dp,
    val borderStroke: Dp = 1.dp,
    val S0: Dp = 0.dp,
    val S2: Dp = 2.dp,
    val S4: Dp = 4.dp,
    val S8: Dp = 8.dp,
    val M12: Dp = 12.dp,
    val M16: Dp = 16.dp,
    val M18: Dp = 18.dp,
    val M24: Dp = 24.dp,
    val M32: Dp = 32.dp,
    val L40: Dp = 40.dp,
    val L48: Dp = 48.dp,
    val L56: Dp = 56.dp,
    val XL100: Dp = 100.dp,
)
