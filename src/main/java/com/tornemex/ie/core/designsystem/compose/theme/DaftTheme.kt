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
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.distilledUiCatalogTheme
import ie.lanveza.compose.components.ui.theme.shapes
import ie.lanveza.compose.components.ui.theme.typography
import ie.lanveza.compose.components.ui.util.Constants
import unnamed.offWhite

/**
 * Plain Ints handed to distilledUiCatalogTheme; minButtonHeight (40) sits below buttonHeight (52).
 */
val dimensions = Dimensions(
    buttonHeight = 52,
    minButtonHeight = 40,
)

@Composable
fun DaftTheme(content: @Composable () -> Unit) {
    // The default secondary-button state uses a brandSecondary fill and border with offWhite text.
    val buttonColor = ButtonColor(
        base = brandSecondary,
        text = offWhite,
        border = brandSecondary,
    )
    // Pressed darkens to brandPrimary and disabled lightens to brandTertiary. In every state the
    // border equals the fill, so no separate outline shows.
    val secondaryButton = SecondaryButtonProperties(
        base = buttonColor,
        pressed = ButtonColor(
            base = brandPrimary,
            text = colorQuaternary,
            border = brandPrimary,
        ),
        disabled = ButtonColor(
            base = brandTertiary,
            text = offWhite,
            border = brandTertiary,
        )
    )
    // Constants.dividerHeight is a plain number, converted to dp here.
    val inputFieldProperties = InputFieldProperties(
        textFieldColor = colorSurface,
        dividerHeight = Constants.dividerHeight.dp,
        dividerColor = colorOutline,
    )
    // currentColors is read here, before distilledUiCatalogTheme is called with palette below.
    val labelProperties = LabelProperties(
        small = ComposeConstants.Daft.Labels.smallLabelSize,
        large = ComposeConstants.Daft.Labels.largeLabelSize,
        fontWeight = FontWeight.ExtraBold,
        color = currentColors.secondary.darker
    )
    // extraColor reaches the library a second time as throwawayColor, besides being the darkest
    // brand shade.
    distilledUiCatalogTheme(
        palette = palette,
        typography = typography,
        font = daftFont,
        shapes = shapes,
        dimensions = dimensions,
        extraProperties = ExtraProperties(
            throwawayColor = extraColor,
            secondaryButton = secondaryButton,
            inputFieldProperties = inputFieldProperties,
            labelProperties = labelProperties
        ),
        content = content
    )
}
