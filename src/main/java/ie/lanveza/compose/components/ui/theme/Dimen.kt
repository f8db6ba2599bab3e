/*
 * Shared dimension set that supplies only the two required button heights.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.unit.dp

val dimensions = Dimensions(
    buttonLargeHeight = 52.dp,
    buttonSmallHeight = 40.dp
)
