package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * Callback that stores its argument, or a value derived from it, in [state]: selected text, the measured
 * size of a layout, or whether a field is focused.
 */
class StateSetterCallback(val state: MutableState<Any?>, val mode: Int) : (Any?) -> Unit {
    /**
     * Modes 0 and 1 both store the text unchanged; any other mode expects a FocusState.
     */
    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> state.value = p0 as String
            1 -> state.value = p0 as String
            // The pixel IntSize becomes a float Size, so 120x40 is stored as 120.0x40.0.
            2 -> state.value = (p0 as LayoutCoordinates).size.toSize()
            else -> state.value = (p0 as FocusState).isFocused
        }
    }
}
