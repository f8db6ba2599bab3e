/*
 * Holds the arguments of one composable call so that Compose can re-run it when its scope
 * restarts, serving as the two-argument restart lambda. The kind, fixed at construction, picks one
 * of sixteen composables or member composables. First and second are cast to that target's
 * parameter types, so the caller must pair each kind with matching arguments. The incoming changed
 * value is ignored, and the flags captured at construction are reused with the lowest bit set. The
 * suppressions let this code call updateChangedFlags and cast generic lambdas.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.tornemex.ie.core.model.ad.Gallery
import com.tornemex.ie.core.model.ad.SavedRow
import com.tornemex.ie.event.logger.ui.EventLoggerContent
import com.tornemex.ie.event.logger.ui.EventLoggerList
import com.tornemex.ie.event.logger.ui.EventLoggerSearchField
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.viewholders.PremierPartnerPromoModalViewHolder
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment
import com.tornemex.ie.ui.search.results.card.gallery.GalleryBadge
import com.tornemex.ie.ui.search.results.card.keyinfo.MetaRow
import com.tornemex.ie.ui.search.results.card.keyinfo.MetaText
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanSavedRowText
import ie.lanveza.compose.components.ui.components.common.renderDateInput
import ie.lanveza.compose.components.ui.components.common.button.ControlButton
import ie.lanveza.compose.components.ui.components.mortgage.LenderItem
import ie.lanveza.compose.components.ui.components.offers.OffersActionButton
import ie.lanveza.compose.components.ui.components.offers.SeeAllLink
import ie.lanveza.compose.components.ui.state.common.DateInputState
import ie.lanveza.compose.components.ui.state.common.button.ControlButtonState
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonState
import ie.lanveza.compose.components.ui.state.leadgeneration.LeadGenerationState
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState
import ie.lanveza.compose.components.ui.state.mortgage.LenderData
import ie.lanveza.compose.components.ui.state.offers.OffersState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState

// Recomposition callback: re-runs the composable chosen by [kind] with the
// captured arguments [first] and [second] and the updated [flags].
class ComposableInvoker(
    val first: Any?,
    val flags: Int,
    val kind: Int,
    val second: Any?
) : Function2<Composer?, Int, Unit> {
    /**
     * Builds a kind 1 invoker for MetaText, placing the modifier in first and the text in second,
     * the order in which the kind 1 branch reads them.
     */
    constructor(state: AnnotatedString, modifier: Modifier?, flags: Int) :
            this(modifier, flags, 1, state)

    /**
     * Every branch passes updateChangedFlags(flags or 1), so captured flags of 6 become 7 before
     * the update; changed is never read.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Any kind outside 0 to 14, including negative values, renders GalleryBadge.
        when (kind) {
            0 -> MetaRow(modifier = first as Modifier?, metas = second as ArrayList<*>?, composer, updateChangedFlags(flags or 1))
            1 -> MetaText(data = second as AnnotatedString?, modifier = first as Modifier?, composer, updateChangedFlags(flags or 1))
            2 -> GalteVanSavedRowText(modifier = first as Modifier?, savedRow = second as SavedRow?, composer, updateChangedFlags(flags or 1))
            // Kinds 3, 7, 12 and 13 cast to non-null types, so a null first or second throws here,
            // while the other kinds accept nulls.
            3 -> LenderItem(first as LenderData, second as Function0<Unit>, composer, updateChangedFlags(flags or 1))
            4 -> EventLoggerContent(logs = first as List<*>?, onCloseAction = second as Function0<Unit>?, composer, updateChangedFlags(flags or 1))
            5 -> EventLoggerList(filteredLogs = first as List<*>?, selectedTab = second as String?, composer, updateChangedFlags(flags or 1))
            // The cast checks only that the value is a one-argument function. A lambda with
            // another parameter type passes this cast and fails only when it is called.
            6 -> EventLoggerSearchField(searchQuery = first as String?, onQueryChange = second as ((String) -> Unit)?, composer, updateChangedFlags(flags or 1))
            7 -> OffersActionButton(offersState = first as OffersState, onClick = second as Function0<Unit>?, composer, updateChangedFlags(flags or 1))
            8 -> SeeAllLink(modifier = first as Modifier?, state = second as SeeAllLinkState?, composer, updateChangedFlags(flags or 1))
            // Kinds 9, 10, 11 and 14 call a composable declared on a view holder or fragment, so
            // first must be that receiver and second its state or text.
            9 -> (first as SPPropertyDetailsViewHolder)
                .renderPremierePartnerLead(
                    state = second as PremierePartnerLeadState?,
                    composer, updateChangedFlags(flags or 1)
                )
            10 -> (first as PremierPartnerPromoModalViewHolder)
                .renderComponent(
                    state = second as LeadGenerationState?, composer,
                    updateChangedFlags(flags or 1)
                )
            11 -> (first as MakeOfferFragment).WarningNotification(
                text = second as String?, composer,
                updateChangedFlags(flags or 1)
            )
            12 -> renderDateInput(
                state = first as DateInputState, onDateSelected = second as (Long?) -> Unit,
                composer, updateChangedFlags(flags or 1)
            )
            13 -> ControlButton(first as ControlButtonState, second as Function0<Unit>, composer, updateChangedFlags(flags or 1))
            14 -> (first as HomeScreenFragment)
                .renderPropertyTools(
                    rentAdActions = second as SwitchButtonState?,
                    composer = composer,
                    updateChangedFlags(flags or 1)
                )
            else -> GalleryBadge(modifier = first as Modifier?, badge = second as Gallery.Badge?, composer, updateChangedFlags(flags or 1))
        }
    }
}
