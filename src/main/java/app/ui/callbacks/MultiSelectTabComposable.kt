/*
 * Captures an enabled flag, a click action or tab state, and the caller's flags, so that Compose
 * can re-run the save button (kind 0) or a tab item (any other kind) on restart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanSavedRowSaveButton
import ie.lanveza.compose.components.ui.components.common.MultiSelectTabItem
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState

// Recomposition callback:
// 0 -> GalteVanSavedRowSaveButton — (Boolean, Function0?, Composer?, Int)
// else -> MultiSelectTabItem — (Boolean, MultiSelectTabItemState, Composer?, Int)
class MultiSelectTabComposable(
    val enabled: Boolean,
    val action: Any?,
    val flags: Int,
    val kind: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Changed is ignored. The flags go through updateChangedFlags with bit 0 forced on, so 0
     * becomes 1, and enabled becomes the tab item's checked value.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> GalteVanSavedRowSaveButton(
                enabled = enabled,
                onClick = action as Function0<Unit>?, composer,
                updateChangedFlags(flags or 1)
            )
            else -> MultiSelectTabItem(checked = enabled, state = action as MultiSelectTabItemState, composer, updateChangedFlags(flags or 1))
        }
    }
}
