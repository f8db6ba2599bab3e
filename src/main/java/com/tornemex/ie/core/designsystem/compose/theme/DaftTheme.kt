/*
 * Builds the app theme by feeding the palette, library typography and shapes, the button heights
 * and a set of extra component properties into DistilledUiCatalogTheme, which then wraps the
 * content passed in. The button colours, secondary-button states, input-field and label settings
 * are not remembered, so they are rebuilt on every recomposition of DaftTheme, and all draw on the
 * colour values declared alongside the palette.
 */
package com.tornemex.ie.core.designsystem.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tornemex.ie.util.compose.ComposeConstants
import com.tornemex.ie.util.compose.font.daftFont
import ie.lanveza.compose.components.ui.theme.ButtonColor
import ie.lanveza.compose.components.ui.theme.Dimensions
import ie.lanveza.compose.components.ui.theme.ExtraProperties
import ie.lanveza.compose.components.ui.theme.InputFieldProperties
import ie.lanveza.compose.components.ui.theme.LabelProperties
import ie.lanveza.compose.components.ui.theme.SecondaryButtonProperties
import ie.lanveza.compose.components.ui.theme.DistilledUiCatalogTheme
import ie.lanveza.compose.components.ui.theme.shapes
import ie.lanveza.compose.components.ui.theme.typography
import ie.lanveza.compose.components.ui.util.Constants
import unnamed.offWhite

/**
 * Handed to DistilledUiCatalogTheme; the small button height (40) sits below the large one (52).
 */
val dimensions = Dimensions(
    buttonLargeHeight = 52.dp,
    buttonSmallHeight = 40.dp,
)

@Composable
fun DaftTheme(content: @Composable () -> Unit) {
    val buttonColor = ButtonColor(
        background = brandSecondary,
        text = offWhite,
        border = brandSecondary,
    )
    // The secondary button's base state reuses buttonColor; pressing darkens it to brandPrimary
    // and disabling lightens it to brandTertiary, keeping border equal to background in each
    // state.
    val secondaryButton = SecondaryButtonProperties(
        baseButtonColor = buttonColor,
        pressedButtonColor = ButtonColor(
            background = brandPrimary,
            text = colorQuaternary,
            border = brandPrimary,
        ),
        disabledButtonColor = ButtonColor(
            background = brandTertiary,
            text = offWhite,
            border = brandTertiary,
        )
    )
    // The focused border width comes from the library's divider height, read as dp.
    val inputFieldProperties = InputFieldProperties(
        borderColor = colorOutline,
        focussedBorderSize = Constants.dividerHeight.dp,
        dropdownChevronColor = colorSurface,
    )
    // Labels take the small label size as font size but the large label size as line height, and
    // their colour is the darker step of palette.secondary.
    val labelProperties = LabelProperties(
        fontSize = ComposeConstants.Daft.Labels.smallLabelSize,
        lineHeight = ComposeConstants.Daft.Labels.largeLabelSize,
        fontWeight = FontWeight.ExtraBold,
        fontColor = palette.secondary.darker
    )
    // extraColor reaches the library a second time as the pressed primary-button background,
    // besides being the darkest brand shade.
    DistilledUiCatalogTheme(
        colors = palette,
        typography = typography,
        font = daftFont,
        shapes = shapes,
        dimensions = dimensions,
        properties = ExtraProperties(
            primaryButtonPressedBackground = extraColor,
            secondaryButtonProperties = secondaryButton,
            inputFieldProperties = inputFieldProperties,
            labelProperties = labelProperties
        ),
        content = content
    )
}
