/*
 * Packs six dropdown arguments into a composable lambda that, when invoked, draws DropdownExpanded
 * with those values in the same order; the references are fixed when the object is built.
 */
package app.ui.dropdown

import androidx.compose.runtime.Composable
import ie.lanveza.compose.components.ui.components.common.dropdown.DropdownExpanded
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair

class DropdownContentLambda(
    private val enabled: Boolean,
    private val colorValue: Long,
    private val elevation: Float,
    private val state: DropdownState,
    private val onOptionSelected: (DropdownItemPair) -> Unit,
    private val onDismissRequest: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DropdownExpanded(
            enabled, colorValue, elevation, state, onOptionSelected, onDismissRequest
        )
    }
}
