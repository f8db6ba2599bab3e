package galtevan

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

// Writes either the passed int or a layout's height into the state, depending on kind.
class IntStateUpdater(
    private val state: MutableIntState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kinds 1 and 2 expect LayoutCoordinates and store height in pixels; any other kind
        // expects an Int, or the cast throws.
        when (kind) {
            1 -> state.intValue = (p1 as LayoutCoordinates).size.height
            2 -> state.intValue = (p1 as LayoutCoordinates).size.height
            else -> state.intValue = p1 as Int
        }
    }
}
