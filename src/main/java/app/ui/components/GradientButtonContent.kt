/*
 * Stores the arguments of a PrimaryButton call, including both a solid color and a brush, and
 * replays that call when Compose invokes it with a Composer. The captured changed mask is rebuilt
 * on each replay, while the default mask is passed through untouched, so parameters the caller
 * left at their defaults stay defaulted.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import ie.lanveza.compose.components.ui.components.common.ButtonSize
import ie.lanveza.compose.components.ui.components.common.PrimaryButton

class GradientButtonContent(
    private val text: String,
    private val action: () -> Unit,
    private val color: Long,
    private val brush: Brush,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val buttonSize: ButtonSize,
    private val modifier: Modifier,
    private val shape: Shape,
    private val contentPadding: PaddingValues,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the button with the captured arguments and the caller's changed/default masks
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is unused. changed gets its low force bit before updateChangedFlags, and default goes
        // in exactly as captured.
        PrimaryButton(
            text = text,
            action = action,
            color = color,
            brush = brush,
            contentColor = contentColor,
            enabled = enabled,
            buttonSize = buttonSize,
            modifier = modifier,
            shape = shape,
            contentPadding = contentPadding,
            p1,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
