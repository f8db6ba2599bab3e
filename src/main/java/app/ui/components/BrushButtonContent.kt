/*
 * Captures every argument of a GradientButton call so the call can be replayed later as a Compose
 * restart lambda that takes a Composer and an int. When invoked, it calls GradientButton again
 * with the stored values, passes on the given Composer and rebuilds the changed mask from the
 * captured one.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import ie.lanveza.compose.components.ui.components.common.ButtonSize
import ie.lanveza.compose.components.ui.components.common.GradientButton

class BrushButtonContent(
    private val text: String,
    private val action: () -> Unit,
    private val backgroundBrush: Brush,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val buttonSize: ButtonSize,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the button with the captured arguments and the caller's changed mask
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. The mask is the captured changed with its low bit set, which
        // Compose treats as a forced call, and it is then passed through updateChangedFlags.
        GradientButton(
            text = text,
            action = action,
            backgroundBrush = backgroundBrush,
            contentColor = contentColor,
            enabled = enabled,
            visible = visible,
            buttonSize = buttonSize,
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape,
            p1,
            updateChangedFlags(changed or 1),
        )
    }
}
