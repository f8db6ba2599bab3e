/*
 * Bundles theme values that Material's own scheme does not hold and defines a fallback set; the
 * theme receives an instance, and components read it through currentExtraProperties.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * primaryButtonPressedBackground is the only primary button setting held here.
 */
data class ExtraProperties(
    val primaryButtonPressedBackground: Color,
    val secondaryButtonProperties: SecondaryButtonProperties,
    val inputFieldProperties: InputFieldProperties,
    val labelProperties: LabelProperties,
)

/**
 * Fallback values: every button colour is Color.Unspecified and every input field setting is null,
 * so readers must handle both; only the label settings hold concrete values.
 */
val defaults = ExtraProperties(
    primaryButtonPressedBackground = Color.Unspecified,
    secondaryButtonProperties = SecondaryButtonProperties(
        baseButtonColor = ButtonColor(
            text = Color.Unspecified,
            background = Color.Unspecified,
            border = Color.Unspecified,
        ),
        pressedButtonColor = ButtonColor(
            text = Color.Unspecified,
            background = Color.Unspecified,
            border = Color.Unspecified,
        ),
        disabledButtonColor = ButtonColor(
            text = Color.Unspecified,
            background = Color.Unspecified,
            border = Color.Unspecified,
        )
    ),
    inputFieldProperties = InputFieldProperties(
        borderColor = null, focussedBorderSize = null, dropdownChevronColor = null,
    ),
    labelProperties = LabelProperties(
        fontSize = DemoLabels.labelFontSize,
        lineHeight = DemoLabels.labelLineHeight,
        fontWeight = FontWeight.Normal,
        fontColor = Color(0xFF666666),
    ),
)
