/*
 * Restart lambda for PremierePartnerLead. It keeps one call's modifier, state, logo and action,
 * and makes that call again when invoked with a composer.
 */
package ui.leadgeneration

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ie.lanveza.compose.components.ui.components.cards.PremierePartnerLead
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState

class PremierePartnerLeadContent(
    private val modifier: Modifier,
    private val state: PremierePartnerLeadState,
    private val logo: Long,
    private val onAction: (Any?) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Only the stored flags matter: they are or-ed with 0x1 and run through updateChangedFlags,
     * while p1 is ignored.
     */
    override fun invoke(composer: Composer, p1: Int) {
        PremierePartnerLead(
            modifier,
            state,
            logo,
            onAction,
            composer,
            updateChangedFlags(changed or 0x1)
        )
    }
}
