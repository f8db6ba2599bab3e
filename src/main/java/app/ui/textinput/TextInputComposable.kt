/*
 * Holds nine TextInput arguments and, as a composable lambda, renders TextInput with them, passing
 * each in its declared order.
 */
package app.ui.textinput

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput
import ie.lanveza.compose.components.ui.state.common.TextInputState

/**
 * height and limit may be null and are passed through unchanged, so what null means is decided by
 * TextInput; every field is a val, so each invocation uses the same references.
 */
class TextInputComposable(
    private val state: TextInputState,
    private val modifier: Modifier,
    private val keyboardOptions: KeyboardOptions,
    private val height: Dp?,
    private val onTextUpdated: (String) -> Unit,
    private val visualTransformation: VisualTransformation,
    private val keyboardActions: KeyboardActions,
    private val limit: Int?,
    private val trailingModifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextInput(
            state,
            modifier,
            keyboardOptions,
            height,
            onTextUpdated,
            visualTransformation,
            keyboardActions,
            limit,
            trailingModifier
        )
    }
}
