/*
 * Holds the arguments of one composable call, either a badge or an input label, so that invoke can
 * repeat that call with the Composer it is given. Each constructor fixes variant and puts its
 * model in the shared data field, and invoke casts data back according to variant.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.tornemex.ie.core.model.ad.KeyInfo
import com.tornemex.ie.ui.search.results.card.keyinfo.Badge
import ie.lanveza.compose.components.ui.components.common.renderLabelForInputs
import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs

/** Recompose callback for a badge (variant 0) or an input label (variant 1). */
class LabelContentLambda : Function2<Composer, Int, Unit> {
    @JvmField val variant: Int
    @JvmField val modifier: Modifier
    @JvmField val data: Any?
    @JvmField val changed: Int
    @JvmField val defaults: Int

    /**
     * Badge constructor: it always sets variant 0, so the cast of data to KeyInfo.Badge in invoke
     * matches what was stored.
     */
    constructor(modifier: Modifier, badge: KeyInfo.Badge, changed: Int, defaults: Int) {
        variant = 0
        this.modifier = modifier
        data = badge
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            0 -> {
                // OR-ing 1 sets bit 0 of changed before it goes through Compose's
                // updateChangedFlags. defaults is passed along unchanged.
                val flags = updateChangedFlags(changed or 1)
                Badge(modifier, data as KeyInfo.Badge, composer, flags, defaults)
            }
            else -> {
                // This branch is reached only with variant 1, because the two constructors set no
                // other value.
                val labelState = data as LabelStateForInputs
                val flags = updateChangedFlags(changed or 1)
                renderLabelForInputs(labelState, modifier, composer, flags, defaults)
            }
        }
    }

    constructor(data: LabelStateForInputs, modifier: Modifier, changed: Int, defaults: Int) {
        variant = 1
        this.data = data
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }
}
