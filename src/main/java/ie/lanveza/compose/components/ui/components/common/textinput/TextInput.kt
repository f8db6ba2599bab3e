/*
 * Renders a labelled outlined text field driven entirely by a TextInputState, with optional
 * placeholder, error and helper notifications beneath it. TextInput reads the text, enabled, error
 * and label values from the state and never writes to it. Every edit goes out through
 * onTextUpdated, so the caller must update state.text for the field to change. PlaceholderText and
 * Notifications are helpers that TextInput calls, and each one skips blank strings.
 */
package ie.lanveza.compose.components.ui.components.common.textinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

import ie.lanveza.compose.components.ui.components.common.Notification
import ie.lanveza.compose.components.ui.components.common.NotificationType
import ie.lanveza.compose.components.ui.components.common.renderLabelForInputs
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentExtraProperties
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * Shows nothing for blank placeholder text, so an empty or whitespace-only placeHolder leaves the
 * placeholder slot empty.
 */
@Composable
fun PlaceholderText(
    placeHolderText: String,
) {
    if (placeHolderText.isNotBlank()) {
        Text(
            text = placeHolderText,
            color = currentColors().secondary.base,
            style = currentFont().title.smallLight,
        )
    }
}


/**
 * Passing a height fixes the field to that height and turns off single-line mode; limit, when
 * given, bounds the length of any accepted text.
 */
@Composable
fun TextInput(
    state: TextInputState,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    height: Dp? = null,
    onTextUpdated: (String) -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions? = null,
    limit: Int? = null,
    trailingModifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        renderLabelForInputs(state.labelData)
        // A disabled field gets a tinted container while enabled ones stay transparent, and the
        // error container is transparent either way.
        val containerColor = if (state.enabled) {
            Color.Transparent
        } else {
            currentColors().secondary.lightest
        }
        // Top padding is M16 when the label is null and S8 otherwise, and requiredHeight is added
        // only when height is set.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (state.labelData.label == null) {
                    currentDimensions().M16
                } else {
                    currentDimensions().S8
                })
                .then(
                    if (height != null) {
                        Modifier.requiredHeight(height)
                    } else {
                        Modifier
                    }
                ),
            value = state.text,
            onValueChange = remember(limit, onTextUpdated) {
                {
                    // An edit longer than limit is dropped whole, not truncated: with limit 15,
                    // pasting 16 characters leaves state.text as it was.
                    if ((limit == null) || (it.length <= limit)) {
                        onTextUpdated(it)
                    }
                }
            },
            textStyle = currentFont().title.smallLight,
            enabled = state.enabled,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions(
                onDone = remember(keyboardController) {{
                    // Used only when the caller supplies no keyboardActions; the Done key then
                    // hides the soft keyboard if a controller is present.
                    keyboardController?.hide()
                }}
            ),
            singleLine = height == null,
            placeholder = {
                PlaceholderText(state.placeHolder)
            },
            isError = state.isError,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                disabledContainerColor = containerColor,
                errorContainerColor = Color.Transparent,
                focusedBorderColor = currentExtraProperties().inputFieldProperties.borderColor ?: currentColors().primary.base,
                unfocusedBorderColor = currentColors().secondary.base,
            ),
        )
        // Notifications is reached only for an error with non-blank text, so its helper message
        // never appears on a field without an error.
        if (state.isError && !state.errorText.isNullOrBlank()) {
            Notifications(
                state = state,
            )
        }
    }
}

@Composable
fun Notifications(
    state: TextInputState,
) {
    // Error text is shown only while isError is set, and it comes before any helper message.
    if (state.isError) {
        state.errorText?.takeIf {    // Complain about invalid input
            it.isNotBlank()
        }?.let { errorMessage ->
            Notification(
                text = errorMessage,
            )
        }
    }
    state.helperMessage?.takeIf {    // Notification about what to input
        it.isNotBlank()
    }?.let { helperMessage ->
        Notification(
            text = helperMessage,
            type = NotificationType.INFORMATION,
        )
    }
}
