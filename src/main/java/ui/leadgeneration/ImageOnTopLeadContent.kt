/*
 * Restart lambda for ImageOnTopLeadGeneration. It keeps every argument of one call and, when
 * Compose invokes it, calls the composable again with the same values. The change flags get bit
 * 0x1 set before updateChangedFlags, so a stored 4 is passed in as 5.
 */
package ui.leadgeneration

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ie.lanveza.compose.components.ui.components.cards.ImageOnTopLeadGeneration
import ie.lanveza.compose.components.ui.state.leadgeneration.LeadGenerationState

class ImageOnTopLeadContent(
    private val modifier: Modifier,
    private val state: LeadGenerationState,
    private val imageAvailable: Boolean,
    private val onAction: () -> Unit,
    private val cancelAction: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The p1 argument from Compose is not used.
     */
    override fun invoke(composer: Composer, p1: Int) {
        ImageOnTopLeadGeneration(
            modifier,
            state,
            imageAvailable,
            onAction,
            cancelAction,
            composer,
            updateChangedFlags(changed or 0x1)
        )
    }
}
