/*
 * Replays a SecondaryButton call whose icon painter, elevation and optional color were all stored
 * at construction. On each invoke the given Composer is forwarded and the captured changed mask is
 * reworked with its low bit set. The default mask is passed as is, so a null color or other
 * defaulted argument reaches SecondaryButton the same way on every replay.
 */
package app.ui.components

import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import ie.lanveza.compose.components.ui.components.common.ButtonSize
import ie.lanveza.compose.components.ui.components.common.SecondaryButton

class IconButtonContent(
    private val text: String,
    private val action: () -> Unit,
    private val enabled: Boolean,
    private val buttonSize: ButtonSize,
    private val shape: Shape,
    private val visible: Boolean,
    private val elevation: ButtonElevation,
    private val color: Color?,
    private val icon: Painter,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the button with the captured arguments and the caller's changed/default masks
    override fun invoke(p1: Composer, p2: Int) {
        // Only the Composer is taken from the call; p2 is ignored in favour of the stored masks.
        SecondaryButton(
            text = text,
            action = action,
            enabled = enabled,
            buttonSize = buttonSize,
            shape = shape,
            visible = visible,
            elevation = elevation,
            color = color,
            icon = icon,
            modifier = modifier,
            p1,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
