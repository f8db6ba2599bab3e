/*
 * Renders a text link in a row, with an optional leading icon and an optional trailing icon. Text
 * and icons share one tint, which switches to the disabled color when state.disabled is true. A
 * custom ripple is provided around the row. Clicks reach onClick only while the button is enabled,
 * and state.type picks a strong or light label style. The button text also builds each icon's
 * content description.
 */
package ie.lanveza.compose.components.ui.components.common.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonState
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonType
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * Applied with defaultMinSize, so taller content still makes the row grow past this height.
 */
val minHeight = 20.dp
/**
 * The same inset is used for the leading and trailing icons, so both sit at one height.
 */
val iconPadding = 3.dp
/**
 * Ripple opacity for each kind of interaction, strongest when pressed (0.5) and weakest when
 * dragged (0.2). Only LinkButton's ripple configuration uses it.
 */
val rippleAlpha = RippleAlpha(
    draggedAlpha = 0.2f,
    focusedAlpha = 0.3f,
    hoveredAlpha = 0.4f,
    pressedAlpha = 0.5f,
)

/**
 * RippleConfiguration and LocalRippleConfiguration are experimental Material 3 APIs, hence the
 * opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinkButton(
    state: LinkButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Reused in both icon descriptions; for example, the text "Details" gives "Details leading
    // icon" and "Details trailing icon".
    val activityName = state.text

    // The provided ripple applies to the clickable Row below: the primary color at half alpha,
    // combined with the per-interaction alphas above.
    CompositionLocalProvider(
        LocalRippleConfiguration
            provides RippleConfiguration(
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
            rippleAlpha = rippleAlpha
        )
    ) {
        // A Boolean when with both branches, so disabled must be a non-null Boolean; the chosen
        // color tints the text and both icons.
        val textColor = when (state.disabled) {
            true -> currentColors().disabled
            false -> currentColors().primary.base
        }

        // Passing !state.disabled to clickable makes a disabled link ignore taps; its grey look
        // comes separately from textColor.
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = minHeight)
                .clickable(
                    enabled = !state.disabled,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The spacer sits after the icon inside this let, so no gap is added when there is no
            // leading icon.
            state.leadingIcon?.let {
                // Bottom padding lifts the icon to line up with the text
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = activityName + " leading icon",
                    modifier = Modifier.padding(bottom = iconPadding),
                    tint = textColor
                )
                Spacer(modifier = Modifier.width(currentDimensions().S4))
            }

            // There is no else branch, so any new LinkButtonType value needs a style here before
            // this compiles.
            val style = when (state.type) {
                LinkButtonType.PRIMARY -> currentFont().label.mediumStrong
                LinkButtonType.SECONDARY -> currentFont().label.mediumLight
            }

            Text(
                text = state.text,
                color = textColor,
                style = style,
            )

            // Mirrors the leading case: the spacer comes before the icon, and only when a trailing
            // icon exists.
            state.trailingIcon?.let {
                Spacer(modifier = Modifier.width(currentDimensions().S4))

                Icon(
                    painter = painterResource(id = it),
                    contentDescription = activityName + " trailing icon",
                    modifier = Modifier.padding(bottom = iconPadding),
                    tint = textColor
                )
            }
        }
    }
}
