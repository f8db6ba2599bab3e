/*
 * A single Function2 that Compose calls to rerun one of three composables, with mode picking which
 * one. Each secondary constructor stores its arguments in the generic slots arg0 to arg2 in its
 * own order, and invoke casts them back to the types that constructor took. The stored change
 * flags are passed on with bit 0x1 forced on through updateChangedFlags.
 */
package app.ui.reportad

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.tornemex.ie.ui.search.details.report.ReportAdScreen
import com.tornemex.ie.ui.search.details.report.ReportAdViewModel
import ie.lanveza.compose.components.ui.components.common.TitleAndSubtitle
import ie.lanveza.compose.components.ui.components.common.button.LinkButton
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonState

/**
 * Slot meaning per mode: 0 holds the view model, openAd and close; 1 holds title, subtitle and
 * modifier; 2 holds state, action and modifier.
 */
class ReportAdComposeLambda private constructor(
    private val mode: Int,
    private val arg0: Any,
    private val arg1: Any,
    private val arg2: Any,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        viewModel: ReportAdViewModel,
        changed: Int,
        openAd: () -> Unit,
        close: () -> Unit,
        changed1: Int
    ) : this(0, viewModel, openAd, close, changed, changed1)

    /**
     * The action goes into arg1 and the modifier into arg2, the reverse of the parameter order;
     * invoke swaps them back when it calls LinkButton.
     */
    constructor(
        state: LinkButtonState,
        modifier: Modifier,
        action: () -> Unit,
        changed: Int,
        changed1: Int
    ) : this(2, state, action, modifier, changed, changed1)

    constructor(
        title: String,
        subtitle: String,
        modifier: Modifier,
        changed: Int,
        changed1: Int
    ) : this(1, title, subtitle, modifier, changed, changed1)

    /**
     * The p1 argument is ignored, so only the flags captured at construction are used. For mode 0,
     * changed is passed unaltered as the screen's second argument and changed1 gets the 0x1 bit,
     * e.g. 6 becomes 7; modes 1 and 2 treat the two the other way round.
     */
    override fun invoke(composer: Composer, p1: Int) {
        when (mode) {
            0 -> ReportAdScreen(
                arg0 as ReportAdViewModel,
                changed,
                arg1 as () -> Unit,
                arg2 as () -> Unit,
                composer,
                updateChangedFlags(changed1 or 0x1)
            )
            1 -> TitleAndSubtitle(
                arg0 as String,
                arg1 as String,
                arg2 as Modifier,
                composer,
                updateChangedFlags(changed or 0x1),
                changed1
            )
            else -> LinkButton(
                arg0 as LinkButtonState,
                arg2 as Modifier,
                arg1 as () -> Unit,
                composer,
                updateChangedFlags(changed or 0x1),
                changed1
            )
        }
    }
}
