/*
 * Repeats a call to one of four composables that each take a single String. It uses the stored
 * text and changed mask with the Composer passed to invoke.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.tornemex.ie.ui.search.results.card.grid.PropertyImage
import com.tornemex.ie.ui.search.results.card.keyinfo.TagChip
import com.tornemex.ie.ui.search.results.card.subunits.SubUnitText
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput

/** Recompose callback for composables taking a single text; [variant] selects the one to restart. */
class PlaceholderContentLambda(text: String, changed: Int, variant: Int) : Function2<Composer, Int, Unit> {
    /**
     * 0 picks TagChip, 1 SubUnitText and 2 PropertyImage; any other value falls through to
     * TextInput.
     */
    @JvmField val variant: Int = variant
    @JvmField val text: String = text
    @JvmField val changed: Int = changed

    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            0 -> {
                // All four branches set bit 0 on changed before passing it through
                // updateChangedFlags.
                val flags = updateChangedFlags(changed or 1)
                TagChip(text, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                SubUnitText(text, composer, flags)
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                PropertyImage(text, composer, flags)
            }
            else -> {
                TextInput(text, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
