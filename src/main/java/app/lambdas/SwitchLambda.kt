/*
 * Packs twenty unrelated one-argument callbacks into one function object. Each instance holds a
 * captured value and a kind number, and invoke runs the branch for that kind, casting both the
 * captured value and the argument to the types that branch expects. The branches cover search
 * setup, location autocomplete views, saved-ads fragment switching, contact modal wiring,
 * recaptcha errors, lazy-list offers, collection and map text, and serialization setup. Callers
 * must pair each kind with a captured value of the matching type; a mismatch shows up only at
 * invoke time, as a ClassCastException. Most branches return Unit, and a few return strings or
 * other values.
 */
package app.lambdas

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.cash.zipline.internal.bridge.CallsKt
import app.cash.zipline.internal.bridge.Endpoint
import app.cash.zipline.internal.bridge.LongSerializer
import app.cash.zipline.internal.bridge.PassByReference
import app.cash.zipline.internal.bridge.PassByReferenceSerializer
import app.cash.zipline.internal.bridge.ResultOrCallbackSerializer
import app.cash.zipline.internal.bridge.ThrowableSerializer

import coil.disk.DiskLruCache

import com.tornemex.ie.R
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.filters.FilterResponse
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.ui.customviews.autoCompleteView.AutocompleteLocationView
import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterFragment
import com.tornemex.ie.ui.favourites.ads.SavedAdsPromptFragment
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.searches.ClientSearchFilterFactory
import com.tornemex.ie.ui.login.prompt.RegisterPromptInteractorImpl
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SPPropertyDetailsContactStructure
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalPresenterImpl
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.util.showRecaptchaError

import ie.lanveza.compose.components.ui.components.offers.OffersItems
import ie.lanveza.compose.components.ui.components.offers.OffersLazyListItems
import ie.bravaza.kotlinextensions.setVisible

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerialModuleImpl
import kotlinx.serialization.modules.SerializersModuleBuilder

/**
 * Single-argument function whose behaviour is selected by [kind], operating on the [captured] value.
 */
class SwitchLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Wraps a no-argument function under kind 8, whose branch calls it and ignores the invoke
     * argument, so any Function0 can be used where a one-argument function is required.
     */
    constructor(function: Function0<*>) : this(function, 8)

    /**
     * Any kind outside 0 to 19, negative ones included, falls to the last branch, which treats
     * captured as an optional keyboard controller. Only kinds 5, 6, 8, 9, 15 and 17 return a
     * meaningful value; the rest yield Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.f(receiver, captured as String)
                SemanticsPropertiesKt.i(receiver, 5)
                Unit
            }
            1 -> {
                (captured as DiskLruCache).k = true
                Unit
            }
            2 -> {
                // Resets the search to residential for sale, with only the offers filter as an
                // extra, then rebuilds the filters from the response and searches. Clearing the
                // selected filters first keeps earlier choices out of this search, and the search
                // runs last so it sees the whole setup.
                val response = p1 as FilterResponse
                val offersFilters = listOf(Filter("offersEnabledDisabled", listOf("true")))
                val presenter = captured as SPSearchResultsPresenterImpl
                val searchManager = presenter.searchManager
                searchManager.selectedFilters.clear()
                searchManager.setSection(Section.RESIDENTIAL_FOR_SALE)
                searchManager.extraFilters = offersFilters
                val showByDefault = response.showByDefault.toMutableList()
                // A missing hide list is treated as empty, so setupFilters always gets two lists.
                val hideByDefault = response.hideByDefault?.toMutableList() ?: emptyList()
                ClientSearchFilterFactory.setupFilters(presenter.searchManager, showByDefault, hideByDefault, "SPSearchResultsPresenterImpl")
                presenter.performSearch()
                Unit
            }
            3 -> {
                // Kinds 3, 10 and 13 share this helper and differ only in which activity shows the
                // recaptcha error for the failure passed in.
                showRecaptchaError(captured as SPSearchResultsMapActivity, p1 as Throwable)
                Unit
            }
            4 -> {
                // Emits one lazy-list item per offer. The count comes from the list size, the item
                // keys from OffersItems over the same list, and the content from
                // OffersLazyListItems wrapped as a composable lambda.
                val scope = p1 as LazyListScope
                val offers = captured as List<*>
                val keySelector = SwitchFunction(2)
                val size = offers.size
                val keys = OffersItems(keySelector, offers)
                val content = OffersLazyListItems(offers)
                scope.items(size, key = keys, itemContent = ComposableLambdaImpl(161984486, content, true))
                Unit
            }
            // Renders one element of a collection as text. Comparing by identity with the
            // collection itself stops a self-containing collection from recursing: for a list
            // holding 1 and itself, the elements render as "1" and "(this Collection)". A null
            // element renders as "null".
            5 -> if (p1 === captured as AbstractCollection<*>) "(this Collection)" else p1.toString()
            6 -> {
                // Renders one map entry as key=value, so key "a" with value 2 gives "a=2". A key
                // or value that is the map itself becomes "(this Map)" instead of recursing.
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            7 -> {
                val searchTerm = p1 as String
                val presenter = (captured as AutocompleteLocationView).presenter
                // Suggestions are only requested from three characters on
                val showSuggestions = searchTerm.length >= 3
                val locationView = presenter.view
                locationView.findViewById<View>(R.id.autocomplete_progress).setVisible(showSuggestions)
                // For "Du", the progress view is hidden, the clear button shown, the suggestion
                // list hidden and the default locations shown. For "Dub", the progress view shows
                // and the term goes to the listener and the adapter. For an empty term, both the
                // progress view and the clear button are hidden.
                val hasText = searchTerm.length > 0
                locationView.findViewById<View>(R.id.clear_search_term_button).setVisible(hasText)
                if (showSuggestions) {
                    // If the listener or adapter is null, that step is skipped; a non-null
                    // listener is assumed to be a LocationFilterActivity.
                    val listener = locationView.listener
                    if (listener != null) {
                        (listener as LocationFilterActivity).onSearchTermChanged(searchTerm)
                    }
                    val adapter = locationView.adapter
                    if (adapter != null) {
                        adapter.searchTerm = searchTerm
                    }
                } else {
                    locationView.findViewById<View>(R.id.location_suggestion_list).setVisible(false)
                    val listener = locationView.listener
                    if (listener != null) {
                        (listener as LocationFilterActivity).binding.defaultLocationsView.setVisible(true)
                    }
                }
                Unit
            }
            8 -> (captured as Function0<*>).invoke()
            // Looks up a regex match group by index; for a group that took no part in the match,
            // the collection returns null.
            9 -> (captured as MatchGroupCollection)[p1 as Int]
            10 -> {
                showRecaptchaError(captured as SPPropertyDetailsActivity, p1 as Throwable)
                Unit
            }
            11 -> {
                val structure = p1 as SPPropertyDetailsContactStructure?
                val presenter = (captured as SpContactModalFragment).presenter as SpContactModalPresenterImpl
                // Stores the structure first, then creates the contact LiveData if absent so the
                // following non-null read cannot fail. It then removes any observers tied to the
                // fragment's view lifecycle owner. A null structure throws here.
                presenter.setContactStructure(structure!!)
                val manager = presenter.propertyDetailsManager
                if (manager.contactLiveData == null) {
                    manager.contactLiveData = MutableLiveData()
                }
                val liveData: LiveData<*> = manager.contactLiveData!!
                val fragment: Fragment = presenter.view as SpContactModalFragment
                liveData.removeObservers(fragment.viewLifecycleOwner)
                Unit
            }
            12 -> {
                val showSavedAds = p1 as Boolean
                val fragment = captured as SavedAdsMasterFragment
                if (showSavedAds) {
                    // The tag check means repeated true values add the saved-ads fragment only
                    // once, while each false value builds a fresh, untagged prompt fragment.
                    if (fragment.childFragmentManager.findFragmentByTag("SAVED_ADS") == null) {
                        val savedAdFragment = SpSavedAdFragment()
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        transaction.i(R.id.saved_ads_master_container, savedAdFragment, "SAVED_ADS")
                        transaction.d()
                    }
                } else {
                    val promptFragment = SavedAdsPromptFragment()
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    transaction.i(R.id.saved_ads_master_container, promptFragment, null)
                    transaction.d()
                }
                Unit
            }
            13 -> {
                showRecaptchaError((captured as RegisterPromptInteractorImpl).activity, p1 as Throwable)
                Unit
            }
            14 -> Unit
            15 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptorImpl
                // Builds text of the form "<entry at index>: <serialName>" for one descriptor
                // element. Kind 17 does the same for the plugin-generated descriptor, reading the
                // element descriptor through getElementDescriptor.
                descriptor.e[index] + ": " + descriptor.f[index].serialName
            }
            16 -> Unit
            17 -> {
                val index = p1 as Int
                val descriptor = captured as PluginGeneratedSerialDescriptor
                descriptor.e[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
            18 -> {
                val builder = p1 as JsonBuilder
                builder.p = true
                builder.c = true
                builder.a = true
                builder.o = true
                // Registers contextual serializers for pass-by-reference values bound to this
                // endpoint, throwables, longs, flows and state flows, then lets endpoint.b add its
                // own. The module is built from the builder's fields only afterwards, so anything
                // registered later would not reach the JSON configuration.
                val moduleBuilder = SerializersModuleBuilder()
                val endpoint = captured as Endpoint
                moduleBuilder.contextual(PassByReference::class, PassByReferenceSerializer(endpoint))
                moduleBuilder.contextual(Throwable::class, ThrowableSerializer)
                moduleBuilder.contextual(Long::class, LongSerializer)
                moduleBuilder.contextual(Flow::class, SwitchFunction(14))
                moduleBuilder.contextual(StateFlow::class, SwitchFunction(15))
                endpoint.b.dumpTo(moduleBuilder)
                builder.serializersModule = SerialModuleImpl(moduleBuilder.a, moduleBuilder.b, moduleBuilder.c, moduleBuilder.d, moduleBuilder.e)
                Unit
            }
            19 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Elements take indices in the order added, so cancelCallback is 0, failure is 1
                // and success is 2. The success element uses the descriptor of the serializer held
                // by the captured ResultOrCallbackSerializer.
                builder.element("cancelCallback", CallsKt.c.b)
                builder.element("failure", ThrowableSerializer.descriptor)
                builder.element("success", (captured as ResultOrCallbackSerializer<*, *>).a.descriptor)
                Unit
            }
            else -> {
                // A null controller makes this branch do nothing but return Unit.
                val controller = captured as SoftwareKeyboardController?
                if (controller != null) {
                    (controller as DelegatingSoftwareKeyboardController).a()
                }
                Unit
            }
        }
    }
}
