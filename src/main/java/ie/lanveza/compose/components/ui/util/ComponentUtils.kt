/*
 * Resolves the underline stroke width for input fields from the current theme's dimensions and
 * extra properties.
 */
package ie.lanveza.compose.components.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentExtraProperties

@Composable
fun resolveUnderlineWidth(isInternalSpaced: Boolean): Dp =
    if (isInternalSpaced) {
        // A null focussedBorderSize falls back to the default border stroke.
        currentExtraProperties().inputFieldProperties.focussedBorderSize ?: currentDimensions().borderStroke
    } else {
        currentDimensions().borderStroke
    }
