/*
 * Optional input field styling; a null means the value is unset, as in the defaults set.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class InputFieldProperties(
    val borderColor: Color?,
    val focussedBorderSize: Dp?,
    val dropdownChevronColor: Color?,
)
