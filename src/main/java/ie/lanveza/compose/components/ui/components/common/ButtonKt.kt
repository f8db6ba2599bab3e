/*
 * Draws the themed buttons used across the app in Jetpack Compose: a primary button, an outlined
 * secondary button without ripple, and a loading spinner. The theme's primaryButtonGradient flag
 * sends the primary button either to a gradient-painted Button or to a plain filled one. In every
 * button the enabled parameter works inverted: true hands Material enabled = false, and on the
 * primary paths it also turns the click into a no-op through rememberEnabledClick. PrimaryButton
 * and SecondaryButton each create their own MutableInteractionSource and read its pressed state to
 * swap in theme colours. Heights come from buttonHeight; colours, sizes and fonts are read from
 * the theme's current* accessors during composition.
 */
@file:JvmName("ButtonKt")

package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ie.lanveza.compose.components.ui.theme.ButtonColor
import ie.lanveza.compose.components.ui.theme.CommonUiSize
import ie.lanveza.compose.components.ui.theme.SecondaryButtonProperties
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentExtraProperties
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * Maps ButtonSize.LARGE to the theme's large height and any other value to the small height; every
 * button here fixes its height with the result.
 */
@Composable
fun buttonHeight(size: ButtonSize): Dp =
    if (size == ButtonSize.LARGE){
        currentDimensions().buttonLargeHeight
    } else {
        currentDimensions().buttonSmallHeight
    }

@Composable
private fun GradientButton(
    text: String,
    action: () -> Unit,
    brush: Brush,
    color: Color,
    enabled: Boolean,
    pressed: Boolean,
    buttonSize: ButtonSize,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    shape: Shape
) {
    val height = buttonHeight(buttonSize)

    // Material's own colours are all transparent and its padding is zero, so the inner Box paints
    // the whole face; the inverted flag is flipped back here, so enabled = true disables Material
    // and makes the click lambda do nothing.
    Button(
        onClick = rememberEnabledClick(!enabled, action),
        modifier = modifier.height(height),
        enabled = !enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp),
        interactionSource = interactionSource
    ) {
        // Press wins over the disabling flag: pressed = false with enabled = true paints the
        // disabled colour, and both false paints the brush; heightIn keeps the Box within the
        // button height and S8 padding insets the label.
        Box(
            contentAlignment = Alignment.Center,
            modifier = when {
                pressed -> Modifier.background(currentExtraProperties().primaryButtonPressedBackground)
                enabled -> Modifier.background(currentColors().disabled)
                else -> Modifier.background(brush)
            }
                .heightIn(max = height)
                .padding(currentDimensions().S8)
                .fillMaxWidth()
        ) {
            // The label colour is set explicitly because the Button's content colour is
            // transparent.
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = currentFont().label.mediumStrong
            )
        }
    }
}

@Composable
fun ButtonLoadingIndicator() {
    // Spinner sized and stroked from the theme's loading dimensions in the primary base colour;
    // SecondaryButton shows it in place of its label.
    CircularProgressIndicator(
        modifier = Modifier.size(currentDimensions().buttonLoadingSize),
        color = currentColors().primary.base,
        strokeWidth = currentDimensions().buttonLoadingBorderStroke
    )
}

// Callers pass their busy flag as enabled: true greys the button out and ignores clicks.
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    color: Color = currentColors().primary.base,
    brush: Brush = Brush.linearGradient(
        colors = listOf(
            currentColors().primary.base,
            currentColors().primary.dark
        ),
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    ),
    textColor: Color = currentColors().white,
    enabled: Boolean = false,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    // Created here and passed down, so the inner Button emits presses into the same source that
    // isPressed reads.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The brush is used only on the gradient path, while color and contentPadding are used only on
    // the plain one. The default brush runs from primary.base at the top to primary.dark at the
    // bottom, because Float.POSITIVE_INFINITY in Brush.linearGradient stands for the far edge of
    // the drawing area.
    if (currentColors().primaryButtonGradient) {
        GradientButton(
            text = text,
            action = onClick,
            brush = brush,
            color = textColor,
            enabled = enabled,
            pressed = isPressed,
            buttonSize = buttonSize,
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape
        )
    } else {
        PrimaryButtonNonGradient(
            text = text,
            action = onClick,
            containerColor = color,
            contentColor = textColor,
            enabled = enabled,
            pressed = isPressed,
            buttonSize = buttonSize,
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape,
            contentPadding = contentPadding
        )
    }
}

@Composable
fun PrimaryButtonNonGradient(
    text: String,
    action: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    enabled: Boolean,
    pressed: Boolean,
    buttonSize: ButtonSize,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    contentPadding: PaddingValues
) {
    val height = buttonHeight(buttonSize)

    // Pressing swaps the container to the theme's pressed background. Because disabledContentColor
    // equals contentColor, a true flag turns only the container to the disabled colour and the
    // text keeps its colour.
    Button(
        onClick = rememberEnabledClick(!enabled, action),
        modifier = modifier.height(height),
        enabled = !enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (pressed) currentExtraProperties().primaryButtonPressedBackground else containerColor,
            contentColor = contentColor,
            disabledContainerColor = currentColors().disabled,
            disabledContentColor = contentColor
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = CommonUiSize.defaultElevation),
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ){
        // No colour is given here, so the label takes the Button's content colour.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = currentFont().label.mediumStrong
        )
    }
}

/** Secondary Button **/
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    pressed: Boolean = false,
    elevation: ButtonElevation? = null,
    color: Color? = null,
    icon: Painter? = null,
    modifier: Modifier = Modifier,
) {
    val buttonHeight = buttonHeight(buttonSize)

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Colours for all three states come from the theme's secondary properties, and one of them is
    // chosen below.
    val secondaryProperties: SecondaryButtonProperties = currentExtraProperties().secondaryButtonProperties
    // Pressed wins over the disabling flag. With the ripple removed, this colour swap is the only
    // press feedback.
    val buttonColor: ButtonColor = when {
        isPressed -> secondaryProperties.pressedButtonColor
        enabled -> secondaryProperties.disabledButtonColor
        else -> secondaryProperties.baseButtonColor
    }

    // A non-null color replaces the border and label colours in every state, while the background
    // still follows buttonColor.
    val borderColor = color ?: buttonColor.border
    val contentColor = color ?: buttonColor.text

    // No ripple on the secondary button
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // onClick is passed straight through rather than via rememberEnabledClick, so clicks are
        // blocked only by Material's enabled = !enabled. The disabled colours equal the active
        // ones from buttonColor, so the disabled look comes only from the disabledButtonColor
        // picked above.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.height(buttonHeight),
            enabled = !enabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = buttonColor.background,
                contentColor = buttonColor.text,
                disabledContainerColor = buttonColor.background,
                disabledContentColor = buttonColor.text
            ),
            elevation = elevation ?: ButtonDefaults.buttonElevation(defaultElevation = secondaryProperties.elevation),
            border = BorderStroke(currentDimensions().borderStroke, borderColor),
            interactionSource = interactionSource
        ) {
            // This pressed is a caller flag, separate from isPressed: when true, the spinner
            // replaces the icon and label while the button keeps its size, border and click
            // handling.
            if (pressed) {
                ButtonLoadingIndicator()
            } else {
                if (icon != null) {
                    // An optional icon is drawn at M24 size ahead of the label.
                    Image(
                        painter = icon,
                        contentDescription = "Icon",
                        modifier = Modifier.size(currentDimensions().M24)
                    )
                    Spacer(modifier = Modifier.size(currentDimensions().S8)) // space between icon and text
                }
                Text(
                    text = text,
                    color = contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = currentFont().label.mediumStrong
                )
            }
        }
    }
}

// Click handler remembered for the given flag and action
@Composable
fun rememberEnabledClick(enabled: Boolean, action: () -> Unit): () -> Unit {
    // Keyed on both arguments, so a new lambda is built whenever the flag or the action changes;
    // when the flag is false it ignores the call. Both primary paths pass !enabled, so a caller's
    // enabled = true yields the no-op.
    return remember(enabled, action) {
        { if (enabled) action() }
    }
}
