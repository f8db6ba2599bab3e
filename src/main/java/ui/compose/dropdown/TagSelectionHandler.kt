/*
 * Receives a picked dropdown value, updates the shared selection state first, then forwards the
 * value to action. Kinds 0 and 1 store the String itself; other kinds expect a DropdownItemPair
 * and set the state to false.
 */
package ui.compose.dropdown

import androidx.compose.runtime.MutableState
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair

class TagSelectionHandler(
    private val action: (Any?) -> Unit,
    private val selectedTagState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1 -> {
                val data = p1 as String
                selectedTagState.value = data
                action.invoke(data)
            }
            else -> {
                // an option was picked: reset the state to false, then pass the option on
                val pair = p1 as DropdownItemPair
                selectedTagState.value = false
                action.invoke(pair)
            }
        }
    }
}
