/*
 * Serves as a restart callback that runs one of fourteen targets again, using a single stored
 * argument and the Composer it receives. The selector fixed at construction picks the target, and
 * obj is cast to that target's parameter type. Every branch adjusts changedFlags the same way
 * before passing it on. The scopeFlags argument is ignored, so the outcome depends only on the
 * three constructor values.
 */
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

import com.tornemex.ie.core.designsystem.compose.contactCard
import com.tornemex.ie.core.designsystem.compose.daftMortgagesCard
import com.tornemex.ie.core.designsystem.compose.detailedContent
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalViewModel
import com.tornemex.ie.ui.search.details.main.contact.ui.SpContactModalFields
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryRatio
import com.tornemex.ie.ui.search.results.card.gallery.NoImagePlaceholder
import com.tornemex.ie.ui.uidata.contact.ContactResultUIData
import com.tornemex.ie.ui.uidata.contact.DaftMortgagesUIData

import ie.lanveza.compose.components.ui.components.common.dropdown.showNotifications
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput
import ie.lanveza.compose.components.ui.components.dialogs.DialogContent
import ie.lanveza.compose.components.ui.components.mortgage.ComparisonSubtitle
import ie.lanveza.compose.components.ui.components.mortgage.MortgageHeader
import ie.lanveza.compose.components.ui.components.offers.OffersListItem
import ie.lanveza.compose.components.ui.components.offers.PendingBidderApprovalButton
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState
import ie.lanveza.compose.components.ui.state.mortgage.HeaderData
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonState
import ie.lanveza.compose.components.ui.state.offers.OffersListItemState
import ie.lanveza.compose.components.ui.state.offers.OffersState

/**
 * Recompose callback that re-runs the composable picked by [selector] with [obj] as its argument.
 */
public class ComposableAdapter(private val changedFlags: Int, private val selector: Int, private val obj: Any) : (Composer, Int) -> Unit {
    /**
     * Each branch casts obj with as, so a selector paired with an object of another type throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(composer: Composer, scopeFlags: Int) {
        when (selector) {
            // The expression changedFlags or 1 sets bit 0 without changing the stored field. For
            // example, stored flags 6 reach updateChangedFlags as 7 on every call, while flags
            // that already have bit 0 set, such as 7, stay 7.
            0 -> DialogContent(obj as BasicDialogState, composer, updateChangedFlags(changedFlags or 1))
            1 -> MortgageHeader(obj as HeaderData, composer, updateChangedFlags(changedFlags or 1))
            2 -> ComparisonSubtitle(obj as MortgageComparisonState, composer, updateChangedFlags(changedFlags or 1))
            3 -> OffersListItem(obj as OffersListItemState, composer, updateChangedFlags(changedFlags or 1))
            4 -> PendingBidderApprovalButton(obj as OffersState.PendingBidderApproval, composer, updateChangedFlags(changedFlags or 1))
            5 -> SpContactModalFields(obj as SpContactModalViewModel, composer, updateChangedFlags(changedFlags or 1))
            // Unlike the other branches, this one calls a member function, so obj is the receiver
            // rather than an argument.
            6 -> (obj as CreateBidderFragment).renderCompleted(composer, updateChangedFlags(changedFlags or 1))
            7 -> detailedContent(obj as ContactResultUIData.DetailedUIData, composer, updateChangedFlags(changedFlags or 1))
            8 -> contactCard(obj as ContactResultUIData.CardUIData, composer, updateChangedFlags(changedFlags or 1))
            9 -> daftMortgagesCard(obj as DaftMortgagesUIData, composer, updateChangedFlags(changedFlags or 1))
            // Here obj is itself a composable lambda, cast to ComposableLambdaImpl and passed as
            // DaftTheme's argument.
            10 -> DaftTheme(obj as ComposableLambdaImpl, composer, updateChangedFlags(changedFlags or 1))
            11 -> NoImagePlaceholder(obj as GalteVanGalleryRatio, composer, updateChangedFlags(changedFlags or 1))
            // Any selector outside 0 through 12, including negative values, goes to the final
            // TextInput branch and casts obj to TextInputState.
            12 -> showNotifications(obj as DropdownState, composer, updateChangedFlags(changedFlags or 1))
            else -> TextInput(obj as TextInputState, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
