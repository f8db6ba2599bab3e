/*
 * Wraps TextInput as a numeric field that requests the number keyboard, shows its text through
 * NumberCommaTransformation built from prefix, and accepts at most 15 characters.
 */
package ie.lanveza.compose.components.ui.components.common.textinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.util.NumberCommaTransformation

@Composable
fun NumberTextInput(
    state: TextInputState,
    modifier: Modifier,
    onValueChanged: (String) -> Unit,
    prefix: String?,
) {
    // Remembered without a key, so the first prefix is kept even if later recompositions pass a
    // different one.
    val transformation = remember {
        NumberCommaTransformation(
            prefix = prefix
        )
    }
    TextInput(
        state = state,
        modifier = modifier,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        onTextUpdated = remember (onValueChanged) {
            { value: String -> onValueChanged(value) }
        },
        visualTransformation = transformation,
        limit = 15,
    )
}
