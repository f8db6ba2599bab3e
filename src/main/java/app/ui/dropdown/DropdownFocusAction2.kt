package app.ui.dropdown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import ie.lanveza.compose.components.ui.state.common.DropdownState

/**
 * The flags are caller-owned MutableState, so what one invocation writes is seen by the next.
 * focusRequested is only ever set here, never cleared.
 */
class DropdownFocusAction2(
    private val state: DropdownState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequested: MutableState<Boolean>,
    private val dismissRequestFired: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Request focus once and hide the keyboard, unless a dismiss request has just fired.
        if (state.enabled && !focusRequested.value && !dismissRequestFired.value) {
            focusRequested.value = true
            focusRequester.requestFocus()
            keyboardController?.hide()
        }

        // A fired dismiss request is consumed here.
        if (dismissRequestFired.value) {
            // Cleared only after the check above, so the call that sees the flag skips focus,
            // while later calls don't.
            dismissRequestFired.value = false
        }
    }
}
