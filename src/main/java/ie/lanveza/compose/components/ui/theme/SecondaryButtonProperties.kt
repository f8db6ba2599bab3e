/*
 * Colours for the secondary button's normal, pressed and disabled states, plus an elevation that
 * defaults to CommonUiSize.defaultElevation.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.unit.Dp

data class SecondaryButtonProperties(
    val baseButtonColor: ButtonColor,
    val pressedButtonColor: ButtonColor,
    val disabledButtonColor: ButtonColor,
    val elevation: Dp = CommonUiSize.defaultElevation,
)
