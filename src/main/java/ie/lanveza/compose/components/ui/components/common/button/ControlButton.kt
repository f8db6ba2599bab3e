/*
 * Draws a square button that shows only an icon. The icon resource and its accessibility text both
 * come from state.type, and the enabled flag comes from state.isEnabled. Size, padding and icon
 * size are read from the theme dimensions, while the corner radius is fixed here.
 */
package ie.lanveza.compose.components.ui.components.common.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ie.lanveza.compose.components.ui.state.common.button.ControlButtonState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions

@Composable
fun ControlButton(
    state: ControlButtonState,
    onTap: () -> Unit
) {
    // Fixed radius not taken from the theme, so it stays the same when theme dimensions change.
    val buttonShape = RoundedCornerShape(11.4.dp)

    // Only the enabled colors are set; the disabled container and content colors keep the Material
    // defaults.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = currentColors().material.background,
        contentColor = currentColors().material.onBackground
    )

    // While state.isEnabled is false the Button ignores clicks, so onTap is not invoked.
    Button(
        onClick = onTap,
        modifier = Modifier.size(
            width = currentDimensions().L48,
            height = currentDimensions().L48
        ),
        enabled = state.isEnabled,
        shape = buttonShape,
        colors = buttonColors,
        contentPadding = PaddingValues(all = currentDimensions().S8)
    ) {
        // The icon keeps its own M16 size inside the L48 square with S8 padding, rather than
        // stretching to fill the padded area.
        Icon(
            painter = painterResource(id = state.type.icon),
            contentDescription = state.type.description,
            modifier = Modifier.size(currentDimensions().M16)
        )
    }
}
