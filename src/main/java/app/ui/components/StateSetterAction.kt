/*
 * Writes a fixed Boolean into a shared MutableState when invoked, with the value chosen by mode.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class StateSetterAction(private val state: MutableState<Boolean>, private val mode: Int) : () -> Unit {

    override fun invoke() {
        // Only mode 0 writes true; 1, 2 and any other value write false.
        when(mode) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            else -> state.value = false
        }
    }
}
