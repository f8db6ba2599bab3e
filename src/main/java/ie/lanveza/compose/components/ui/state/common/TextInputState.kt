/*
 * Immutable state for a text input: label, text, placeholder, enabled flag and optional error and
 * helper messages.
 */
package ie.lanveza.compose.components.ui.state.common

data class TextInputState(
    val labelData: LabelStateForInputs,
    val text: String = "",
    val placeHolder: String = "",
    val enabled: Boolean = true,
    val isError: Boolean = false,
    val errorText: String? = null,
    val helperMessage: String? = null,
)
