/*
 * Replays a tab composable for a MultiSelectTabState and an index callback, choosing which
 * composable by the captured mode.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ie.lanveza.compose.components.ui.components.common.MultiSelectTabGroup
import ie.lanveza.compose.components.ui.components.common.MultiSelectTabRow
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabState

class MultiSelectTabContent(
    private val state: MultiSelectTabState,
    private val action: (Int) -> Unit,
    private val multi: Boolean,
    private val changed: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Mode 0 selects MultiSelectTabGroup, and every other value, for example 1 or -1, selects
        // MultiSelectTabRow. Both get the same state, callback and multi flag, plus a mask with
        // the low bit set.
        when(mode) {
            0 -> MultiSelectTabGroup(
                state = state,
                action = action,
                multi = multi,
                p1,
                updateChangedFlags(changed or 1),
            )
            else -> MultiSelectTabRow(
                state = state,
                action = action,
                multi = multi,
                p1,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
