/*
 * Stores the arguments of a PrimaryButtonNonGradient call, with container and content colors,
 * padding and an interaction source, and replays that call when Compose invokes it with a
 * Composer. Two changed masks are kept because this call's parameters span more than one mask.
 * There is no default mask here, so every argument is passed explicitly.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import ie.lanveza.compose.components.ui.components.common.ButtonSize
import ie.lanveza.compose.components.ui.components.common.PrimaryButtonNonGradient

class PaddedButtonContent(
    private val text: String,
    private val action: () -> Unit,
    private val containerColor: Long,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val buttonSize: ButtonSize,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val contentPadding: PaddingValues,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the button with the captured arguments and both changed masks
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first mask gets the low force bit before updateChangedFlags; changed1 goes
        // through updateChangedFlags unmodified. The int p2 is not used.
        PrimaryButtonNonGradient(
            text = text,
            action = action,
            containerColor = containerColor,
            contentColor = contentColor,
            enabled = enabled,
            visible = visible,
            buttonSize = buttonSize,
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape,
            contentPadding = contentPadding,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
        )
    }
}
