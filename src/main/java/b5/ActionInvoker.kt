package b5

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.tornemex.ie.core.Event
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.model.ad.SubUnits
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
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

import java.util.Locale

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.MainDispatchersKt
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt

import app.transport.upload.DispatchProbe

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
     * Always selects opcode 5, with the main dispatcher factory as target and the factory list as
     * payload.
     */
    constructor(
        factory: MainDispatcherFactory,
        factories: ArrayList<*>,
        testFactory: TestMainDispatcherFactory,
    ) : this(5, factory, factories)

    /**
     * Each branch casts target and payload to the types its opcode expects, so a mismatched pair
     * throws ClassCastException. Any opcode outside 0..9 runs the serial-name branch.
     */
    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                (target as Function1<Any?, Any?>).invoke(payload as SubUnits.SubUnitItem)
                return Unit
            }
            1 -> {
                val ctaAction = payload as Function0<Any?>
                // A null controller skips the keyboard step, but the action still runs. A non-null
                // controller must be a DelegatingSoftwareKeyboardController.
                val keyboardController = target as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as DelegatingSoftwareKeyboardController).a()
                }
                ctaAction.invoke()
                return Unit
            }
            2 -> {
                // With no bidder, the make-an-offer flow starts. An APPROVED bidder triggers
                // onBidderApproved. Any other status does nothing.
                val bidder = OffersStateManager.findBidder(target as AdOffers)
                val holder = payload as SPPropertyDetailsViewHolder
                if (bidder == null) {
                    val presenter = (holder.detailsView as SPPropertyDetailsActivity)
                        .presenter as SPPropertyDetailsPresenterImpl
                    ((presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalytics as FirebaseAnalyticsInteractorImpl)
                        .logEvent("click_make_an_offer")
                    val loggedIn = (presenter.loginInteractor as LoginInteractorImpl).isLoggedIn()
                    val view: SPPropertyDetailsView = presenter.view
                    // Logged-out users are sent to login instead of the bidder form.
                    if (!loggedIn) {
                        (view as SPPropertyDetailsActivity).openLogin(261)
                    } else {
                        val controller: PropertyDetailsFragmentControllerImpl? = (view as SPPropertyDetailsActivity).fragmentController
                        // Without a fragment controller, the click has no visible effect.
                        if (controller != null) {
                            CreateBidderFragment().show(controller.fragmentManager, "CreateBidderFragmentTag")
                        }
                    }
                } else if (bidder.status == "APPROVED") {
                    ((holder.detailsView as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl).onBidderApproved()
                }
                return Unit
            }
            3 -> {
                val viewModel = target as SpContactModalResultViewModel
                // The analytics event is emitted before the URL event for the same click.
                viewModel.analyticsEvent.l(Event("pem_mtgna_all_main_button_url"))
                viewModel.openUrlEvent.e(payload as String)
                return Unit
            }
            4 -> {
                val onAction = target as Function1<Any?, Any?>
                val state = payload as PremierePartnerLeadState
                onAction.invoke(state.action)
                return Unit
            }
            5 -> {
                val factory = target as MainDispatcherFactory
                val factories = payload as ArrayList<*>
                val dispatcher: MainCoroutineDispatcher
                try {
                    // If creation throws, factory.a() runs and the original error is rethrown. The
                    // cause of the IllegalStateException is then either that error or a failure
                    // from factory.a().
                    dispatcher = factory.createDispatcher(factories as List<MainDispatcherFactory>)
                } catch (e: Throwable) {
                    try {
                        factory.a()
                        throw e
                    } catch (e1: Throwable) {
                        throw IllegalStateException(
                            "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                            e1,
                        )
                    }
                }
                // A dispatcher for which MainDispatchersKt.a returns false is returned as is.
                if (!MainDispatchersKt.a(dispatcher)) {
                    return dispatcher
                }
                // A missing dispatcher fails on dispatch; its failure becomes the cause.
                val failure = runCatching { dispatcher.j(dispatcher, DispatchProbe(1)) }.exceptionOrNull()
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    failure,
                )
            }
            6 -> {
                val action = target as Function1<Any?, Any?>
                val button = payload as MultiSelectTabItemState
                action.invoke(button.key)
                return Unit
            }
            7 -> {
                val action = target as Function1<Any?, Any?>
                val button = payload as SwitchButtonItemState
                action.invoke(button.key)
                return Unit
            }
            8 -> {
                val showDialog = target as MutableState<Any?>
                val dismissRequestFired = payload as MutableState<Any?>
                // Both states change together, so the dialog closes and the dismissal is recorded
                // in the same action.
                showDialog.value = false
                dismissRequestFired.value = true
                return Unit
            }
            9 -> {
                val onOptionSelected = target as Function1<Any?, Any?>
                val item = payload as DropdownItemPair
                onOptionSelected.invoke(item)
                return Unit
            }
            else -> {
                // Builds a map from accepted JSON names to element indexes. For a lowercased enum
                // with elements "A" and "B" and no aliases, the result is {"a"=0, "b"=1}.
                val descriptor = target as SerialDescriptor
                val json = payload as Json
                val map = LinkedHashMap<String, Int>()
                // Keys are lowercased only for enum descriptors when json.a.m is set. Locale.ROOT
                // keeps the casing the same whatever the device locale.
                val lowercase = json.a.m && descriptor.kind == SerialKind.ENUM
                JsonNamesMapKt.c(descriptor, json)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    // singleOrNull yields null when an element carries more than one JsonNames
                    // annotation, so none of its aliases are added.
                    val names = descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    if (names != null) {
                        val aliases = names.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                val key = if (lowercase) alias.lowercase(Locale.ROOT) else alias
                                JsonNamesMapKt.a(map, descriptor, key, index)
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode. Otherwise only
                    // aliases go into the map.
                    val elementName = if (lowercase) {
                        descriptor.getElementName(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (elementName != null) {
                        JsonNamesMapKt.a(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as the shared empty map, not the empty
                // LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
