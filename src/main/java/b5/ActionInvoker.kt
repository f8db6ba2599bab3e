/*
 * Bundles a no-argument callback with its captured target and payload, so one class can stand in
 * for many click and dismiss lambdas. Calling invoke picks a branch by the opcode fixed at
 * construction. That branch casts the two captured values to the types it needs, performs its side
 * effect and returns Unit. No branch changes the invoker's own fields, so repeated calls take the
 * same branch each time.
 */
package b5

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.model.ad.SubUnits
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFragmentControllerImpl
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultViewModel
import com.tornemex.ie.ui.search.details.main.interfaces.SPPropertyDetailsView
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment
import com.tornemex.ie.ui.search.details.offer.OffersStateManager

import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonItemState
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState

/**
 * Shared no-argument action; [opcode] selects which behaviour runs on [target] and [payload].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ActionInvoker(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Function0<Any?> {

    /**
     * Each branch casts target and payload to the types its opcode expects, so a mismatched pair
     * throws ClassCastException. Any opcode above 8 runs the dropdown branch.
     */
    override fun invoke(): Any? {
        // Opcode 5 has no branch of its own, so it and any negative value also land in the
        // dropdown branch at the end.
        when (opcode) {
            0 -> {
                (target as Function1<Any?, Any?>).invoke(payload as SubUnits.SubUnitItem)
                return Unit
            }
            1 -> {
                val ctaAction = payload as Function0<Any?>
                // A null controller skips the keyboard step, but the action still runs. A non-null
                // controller hides the keyboard first.
                val keyboardController = target as SoftwareKeyboardController?
                if (keyboardController != null) {
                    keyboardController.hide()
                }
                ctaAction.invoke()
                return Unit
            }
            2 -> {
                // When findMyBidder returns null, the make-an-offer flow below runs. If a bidder
                // is found, only the exact status string APPROVED triggers onBidderApproved, and
                // any other status returns Unit with no effect.
                val bidder = OffersStateManager.findMyBidder(target as AdOffers)
                val holder = payload as SPPropertyDetailsViewHolder
                if (bidder == null) {
                    // The presenter is reached through the holder's click handler. This branch
                    // therefore needs that handler to be an SPPropertyDetailsActivity whose
                    // presenter is the Impl class.
                    val presenter = (holder.clickHandler as SPPropertyDetailsActivity)
                        .presenter as SPPropertyDetailsPresenterImpl
                    ((presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl)
                        .logEvent("click_make_an_offer")
                    // The click event is logged before the login check, so it is recorded whether
                    // or not the user is signed in.
                    val loggedIn = (presenter.loginInteractor as LoginInteractorImpl).isLoggedIn
                    val view: SPPropertyDetailsView = presenter.view
                    if (!loggedIn) {
                        (view as SPPropertyDetailsActivity).requestSignIn(261)
                    } else {
                        val controller: PropertyDetailsFragmentControllerImpl? = (view as SPPropertyDetailsActivity).fragmentController
                        // With a null fragment controller no dialog is shown, so a signed-in user
                        // gets no visible response.
                        if (controller != null) {
                            CreateBidderFragment().show(controller.fragmentManager, "CreateBidderFragmentTag")
                        }
                    }
                } else if (bidder.status == "APPROVED") {
                    ((holder.clickHandler as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl).onBidderApproved()
                }
                return Unit
            }
            3 -> {
                val viewModel = target as SpContactModalResultViewModel
                viewModel.firebaseAnalytics.logEvent("pem_mtgna_all_main_button_url")
                // A new Event is created on each call to wrap the payload, which must be a String.
                viewModel.valuationLiveData.value = Event(payload as String)
                return Unit
            }
            4 -> {
                val onAction = target as Function1<Any?, Any?>
                val state = payload as PremierePartnerLeadState
                // Only the state's ctaActionURL is forwarded, not the state itself.
                onAction.invoke(state.ctaActionURL)
                return Unit
            }
            6 -> {
                val action = target as Function1<Any?, Any?>
                val button = payload as MultiSelectTabItemState
                // Branches 6 and 7 differ only in the state type. Both hand just the button's tag
                // to the callback, so callers tell buttons apart by tag.
                action.invoke(button.tag)
                return Unit
            }
            7 -> {
                val action = target as Function1<Any?, Any?>
                val button = payload as SwitchButtonItemState
                action.invoke(button.tag)
                return Unit
            }
            8 -> {
                val showDialog = target as MutableState<Any?>
                val dismissRequestFired = payload as MutableState<Any?>
                // Writing showDialog false and then dismissRequestFired true is the whole dismiss
                // effect. Both states must accept Boolean values.
                showDialog.value = false
                dismissRequestFired.value = true
                return Unit
            }
            else -> {
                // The whole DropdownItemPair is passed on, unlike the tab and switch branches,
                // which pass only a tag.
                val onOptionSelected = target as Function1<Any?, Any?>
                val item = payload as DropdownItemPair
                onOptionSelected.invoke(item)
                return Unit
            }
        }
    }
}
