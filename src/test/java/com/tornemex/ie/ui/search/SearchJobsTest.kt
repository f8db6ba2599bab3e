package com.tornemex.ie.ui.search

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.material.slider.RangeSlider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.appProvided
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.advertising.Banner
import com.tornemex.ie.core.advertising.DfpLoadingState
import com.tornemex.ie.databinding.ViewHomeCategoriesBinding
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.network.models.search.parameters.RangeFilter
import com.tornemex.ie.signIn
import com.tornemex.ie.ui.adapters.searchresults.SearchResultsAdapter
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasFragment
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.myadverts.connection
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.ui.search.create.location.SPCreateSearchLocationPresenterImpl
import com.tornemex.ie.ui.search.create.main.SearchFragment
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.SearchResultsFilterModalActivity
import com.tornemex.ie.ui.search.create.main.spfilters.SPRangeSearchFilterView
import com.tornemex.ie.ui.search.create.main.spfilters.TagInputTextBoxFilterView
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding.MapSearchOnBoardingActivity
import com.tornemex.ie.util.Utils
import com.tornemex.ie.fingerTap
import com.tornemex.ie.waitUntil
import java.lang.reflect.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class SearchJobsTest {

    @Before
    fun savedSearchOnboardingSeen() {
        // The app stores false under these keys once the saved-search onboarding was shown.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("SAVED_SEARCH_ONBOARDING_V2_VIEWED", false)
            .putBoolean("SAVED_SEARCH_ONBOARDING_PUSH_ANNOUNCEMENT_VIEWED", false).commit()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The controller of the last [searchTab]'s MainActivity. */
    private lateinit var app: ActivityController<MainActivity>

    /** MainActivity on the search tab, with the section's filters loaded from the stand-in. */
    private fun searchTab(): Pair<MainActivity, SPSearchFilterFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { app = it }.setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_search
        idle()
        val search = main.navBarAdapter.registeredFragments[main.binding.viewPager.currentItem] as SearchFragment
        var filters: SPSearchFilterFragment? = null
        waitUntil {
            filters = search.childFragmentManager.fragments.filterIsInstance<SPSearchFilterFragment>().firstOrNull()
            filters?.view != null && filters!!.binding.searchFragmentFilterContainer.childCount > 0
        }
        return main to filters!!
    }

    private fun shows(v: View, text: String): Boolean =
        (v as? TextView)?.text?.toString() == text || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

    /** Runs [ms] of the main looper's (fake) time: animations and Compose frames. */
    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The texts that the Compose content under [v] shows. */
    private fun composeTexts(v: View): List<String> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return if (v is ViewRootForTest) v.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        else (v as? ViewGroup)?.children?.flatMap { composeTexts(it) }?.toList().orEmpty()
    }

    /** The row of [list] that shows [text] (laid out here, as a dialog's list may not be yet). */
    private fun row(list: RecyclerView, text: String): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, text) }
    }

    /** Clicks a filter row, then the option [option] in its dialog, then confirms if the dialog is still open. */
    private fun pick(filters: SPSearchFilterFragment, filterRow: View, option: String) {
        filterRow.performClick()
        idle()
        val dialog = filters.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        val optionRow = row(dialog.findViewById(R.id.sp_search_filter_dialog_list)!!, option)
        // Single choice rows take the click on their name, multiple choice rows on the row.
        (if (optionRow.hasOnClickListeners()) optionRow else optionRow.findViewById(R.id.create_search_single_dialog_name)).performClick()
        idle()
        if (dialog.isShowing) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Clicks submit and starts the results screen from the intent the filter screen sent. */
    private fun submit(main: Activity, filters: SPSearchFilterFragment): SearchResultsActivity {
        filters.binding.createSearchSubmit.performClick()
        idle()
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, sent.component!!.className)
        return Robolectric.buildActivity(SearchResultsActivity::class.java, Intent(sent)).also { resultsApp = it }.setup().get()
    }

    /** The controller of the last [submit]'s results screen. */
    private lateinit var resultsApp: ActivityController<SearchResultsActivity>

    private fun SearchResultsActivity.shownAds(): List<Int> {
        waitUntil { adapter.currentList?.isNotEmpty() == true }
        return adapter.currentList!!.filterIsInstance<DaftSearchAd>().map { it.id }
    }

    /** The form's row named [name], shown or under more filters. */
    private fun SPSearchFilterFragment.filterRow(name: String) =
        (binding.searchFragmentFilterContainer.children + binding.hiddenFilterContainer.children).first { shows(it, "$name:") }
    private fun SPSearchFilterFragment.shown(vararg names: String) =
        names.map { filterRow(it).findViewById<TextView>(R.id.sp_search_filter_value_textview).text.toString() }
    private fun SPSearchFilterFragment.loaded() = waitUntil { binding.loadingStateView.state == ScreenState.Success }

    /** The controller of the last [openRefine]'s modal. */
    private lateinit var refineApp: ActivityController<SearchResultsFilterModalActivity>

    /** Opens the results screen's filter modal from its menu: the intent sent, the modal and its filter fragment. */
    private fun openRefine(results: SearchResultsActivity): Triple<Intent, SearchResultsFilterModalActivity, SPSearchFilterFragment> {
        shadowOf(results).clickMenuItem(R.id.menu_search)
        val sent = shadowOf(results).nextStartedActivity
        val modal = Robolectric.buildActivity(SearchResultsFilterModalActivity::class.java, Intent(sent)).also { refineApp = it }.setup().get()
        return Triple(sent, modal, modal.supportFragmentManager.findFragmentById(R.id.search_filter_container) as SPSearchFilterFragment)
    }
    /** The sort, terms, filters and ranges that a submit of the form sends (the submit button takes one tap a second). */
    private fun sent(main: Activity, filters: SPSearchFilterFragment) =
        Thread.sleep(1000).let { submit(main, filters) }.run { shownAds(); presenter.searchManager.requestBody!!.let { listOf(it.sort, it.terms, it.filters, it.ranges) } }

    @Test
    fun buildSearchWithFiltersShowsTheMatchingListings() {
        val (main, filters) = searchTab()
        // As laid out, no row lies under the Clear filters or Search button (bounds in the form, rows cut to the list's scroll view).
        val form = filters.requireView() as ViewGroup
        fun at(v: View) = Rect(0, 0, v.width, v.height).also { form.offsetDescendantRectToMyCoords(v, it) }
        val list = at(form.findViewById(R.id.filter_scroll_view))
        val rows = (filters.binding.spCreateSearchStaticViewContainer.children + filters.binding.searchFragmentFilterContainer.children).map(::at).filter { it.intersect(list) }.toList()
        val buttons = listOf(filters.binding.createSearchClearFiltersButton, filters.binding.createSearchSubmit).map(::at)
        assertTrue("$rows $buttons", rows.size > 1 && rows.none { row -> buttons.any { Rect.intersects(row, it) } })
        pick(filters, filters.binding.spCreateSearchStaticViewContainer.getChildAt(0), main.getString(R.string.category_rent_text))
        waitUntil { filters.binding.hiddenFilterContainer.childCount > 0 }
        filters.binding.nonDefaultFilterLayout.performClick()
        pick(filters, filters.binding.hiddenFilterContainer.getChildAt(0), "House")
        // One property type is a filter applied: once the form is laid out again (more filters folded away), the Clear
        // filters button has opened beside Search.
        filters.binding.nonDefaultFilterLayout.performClick()
        frames(1000)
        val clear = filters.binding.createSearchClearFiltersButton
        assertTrue("Clear filters ${clear.width} px wide", clear.isShown && clear.width > 0)

        val results = submit(main, filters)
        // Live rentals in data.json: 6001 (apartment) and 6003 (house).
        assertEquals(listOf(6003), results.shownAds())
        waitUntil { results.binding.loadingStateView.visibility == View.GONE }
    }

    @Test
    fun chooseSubAreaAsTheSearchLocation() {
        val (main, filters) = searchTab()
        // Opens the location screen from [form]'s location row in [host] (the row takes one tap a second).
        fun open(host: Activity, form: SPSearchFilterFragment) = Thread.sleep(1000).let { form.binding.searchFragmentFilterContainer.children.first { it is TagInputTextBoxFilterView }.performClick() }.let {
            idle()
            Robolectric.buildActivity(LocationFilterActivity::class.java, Intent(shadowOf(host).nextStartedActivity)).setup().get()
                .also { waitUntil { (it.binding.cityCountyList.adapter?.itemCount ?: 0) > 0 } }
        }
        var location = open(main, filters)
        // The toolbar holds its title below the status bar (its top padding).
        val title = location.toolbar.children.filterIsInstance<TextView>().single { it.text == location.getString(R.string.location) }
        assertTrue("${title.top}-${title.bottom} in ${location.toolbar.height}", title.height > 0 && title.top >= location.toolbar.paddingTop && title.bottom <= location.toolbar.height)
        fun chips() = location.binding.autocompleteView.selectedItems
        fun pending() = (location.presenter as SPCreateSearchLocationPresenterImpl).searchManager.locationSuggestions
        fun buttonsShown() = location.binding.searchButtonLayout.isShown
        // Ticks [areas] in [county]'s sheet, after its Reset when [reset], and confirms; with no areas it leaves the sheet by Back.
        fun choose(county: String, areas: List<String>, reset: Boolean = false) {
            row(location.binding.cityCountyList, county).performClick()
            idle()
            val subAreas = location.supportFragmentManager.fragments.filterIsInstance<AutoCompleteSubAreasFragment>().last()
            waitUntil { subAreas.adapter!!.items.size > 2 }
            if (reset) subAreas.binding!!.resetLocationButton.performClick()
            areas.forEach { row(subAreas.binding!!.subAreas, it).performClick() }
            if (areas.isEmpty()) subAreas.requireDialog().onBackPressed() else subAreas.binding!!.confirmLocationButton.performClick()
            idle()
        }
        // A finger on the screen's Reset drops the chosen chips; with nothing committed, Reset and Confirm hide again.
        choose("Cork", listOf("Douglas"))
        // "Du" typed asks for no suggestions; a finger on the box's clear button empties it and, with a chip, invites another.
        val box = location.binding.autocompleteView.findViewById<EditText>(R.id.location_search_box)
        box.setText("Du"); idle()
        assertEquals("", (location.presenter as SPCreateSearchLocationPresenterImpl).lastQuery)
        fingerTap(location.binding.autocompleteView.findViewById(R.id.clear_search_term_button))
        assertTrue("${box.text} ${box.hint}", box.text.isEmpty() && box.hint == location.getString(R.string.add_another_location))
        fingerTap(location.binding.resetLocationButton)
        assertTrue(chips().isEmpty() && location.binding.autocompleteView.findViewById<ViewGroup>(R.id.selected_location_container).childCount == 0 && !buttonsShown())
        // Howth typed and picked, then Dublin's sheet: its Reset un-ticks Howth, so only Dublin 2 (5002) is sent.
        location.binding.autocompleteView.findViewById<EditText>(R.id.location_search_box).setText("howth")
        val suggestions = location.binding.autocompleteView.findViewById<RecyclerView>(R.id.location_suggestion_list)
        waitUntil { (suggestions.adapter?.itemCount ?: 0) > 0 }
        row(suggestions, "Howth  (1)").performClick()
        idle()
        choose("Dublin", listOf("Dublin 2"), reset = true)
        fingerTap(location.binding.confirmLocationButton)
        assertEquals(listOf(5002), submit(main, filters).shownAds())

        // Dublin 2 committed: in Dublin's sheet a finger un-ticks Dublin 2 and ticks Howth, and Confirm leaves Howth alone.
        location = open(main, filters)
        choose("Dublin", listOf("Dublin 2", "Howth"))
        assertEquals(listOf("Howth"), pending().map { it.location?.displayName })
        // The sheet's Reset, then Back, leaves the chips that Confirm commits (none), and the buttons show.
        Thread.sleep(1000) // a row takes one tap a second
        choose("Dublin", listOf(), reset = true)
        assertTrue("${chips()} ${pending()}", chips() == pending() && buttonsShown())
        Thread.sleep(1000) // a row takes one tap a second
        choose("Dublin", listOf("Howth", "Rathmines"))
        choose("Cork", listOf("Douglas"))
        // With three areas chosen, Confirm lies on the screen, a finger's size at least, and a finger's tap on it commits them.
        val confirm = location.binding.confirmLocationButton
        val at = IntArray(2).also { confirm.getLocationInWindow(it) }
        assertTrue("${at[1]}+${confirm.height}", confirm.isShown && confirm.height >= 48 * confirm.resources.displayMetrics.density && at[1] + confirm.height <= confirm.rootView.height)
        fingerTap(confirm)
        assertTrue(location.isFinishing)

        // For sale: 5001 in Rathmines, 5003 in Howth, 5004 in Douglas (not 5005 in Cork City nor 5002 in Dublin 2).
        val results = submit(main, filters)
        assertEquals(listOf(5001, 5003, 5004), results.shownAds().sorted())

        // The map (its onboarding seen) opened and closed by a finger on its close button keeps the three once.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("MAP_SEARCH_ONBOARDING_VIEWED", false).commit()
        shadowOf(results).clickMenuItem(R.id.menu_map)
        val mapSent = shadowOf(results).nextStartedActivity
        val map = Robolectric.buildActivity(SPSearchResultsMapActivity::class.java, Intent(mapSent)).setup().get()
        fingerTap(map.binding.closeButton)
        shadowOf(results).receiveResult(mapSent, shadowOf(map).resultCode, shadowOf(map).resultIntent)

        // Refined in the modal: with the three committed, a finger on Rathmines' and Douglas' chips takes them out and Confirm
        // commits Howth alone (5003), which the results' location line then names.
        val (sent, modal, refine) = openRefine(results)
        refine.loaded()
        refineApp.pause()
        location = open(modal, refine)
        assertTrue(chips().size == 3 && !buttonsShown())
        for (area in listOf("Rathmines", "Douglas")) fingerTap(location.binding.autocompleteView.findViewById<ViewGroup>(R.id.selected_location_container).children.first { shows(it, area) })
        fingerTap(location.binding.confirmLocationButton)
        assertTrue(location.isFinishing)
        refineApp.resume()
        refine.binding.createSearchSubmit.performClick()
        idle()
        shadowOf(results).receiveResult(sent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
        waitUntil { results.adapter.currentList?.filterIsInstance<DaftSearchAd>()?.map { it.id } == listOf(5003) }
        assertEquals("Howth", results.binding.toolbar.locationToolbar.text.toString())
    }

    @Test
    fun aWholeAreaPastTheLocationLimitIsRefused() {
        // Remote Config's location limit at 2 (its default is 10).
        val config = FirebaseRemoteConfig.getInstance()
        waitUntil { config.getString("search_location_limit") == "10" }
        config.setDefaultsAsync(mapOf("search_location_limit" to "2"))
        waitUntil { config.getString("search_location_limit") == "2" }
        try { refusedPastTheLimit() } finally {
            // The Remote Config instance outlives this test: its defaults go back as the app sets them.
            config.setDefaultsAsync(R.xml.remote_config_defaults)
            waitUntil { config.getString("search_location_limit") == "10" }
        }
    }

    private fun refusedPastTheLimit() {
        val (main, filters) = searchTab()
        filters.binding.searchFragmentFilterContainer.children.first { it is TagInputTextBoxFilterView }.performClick()
        idle()
        val location = Robolectric.buildActivity(LocationFilterActivity::class.java, Intent(shadowOf(main).nextStartedActivity)).setup().get()
        waitUntil { (location.binding.cityCountyList.adapter?.itemCount ?: 0) > 0 }
        fun confirm(county: String, areas: List<String>) {
            row(location.binding.cityCountyList, county).performClick()
            idle()
            val subAreas = location.supportFragmentManager.fragments.filterIsInstance<AutoCompleteSubAreasFragment>().last()
            waitUntil { subAreas.adapter!!.items.size > 2 }
            areas.forEach { row(subAreas.binding!!.subAreas, it).performClick() }
            subAreas.binding!!.confirmLocationButton.performClick()
            idle()
        }
        // Each sheet allows two ticks, so Douglas, then Howth and Rathmines, make three areas: past the limit.
        confirm("Cork", listOf("Douglas"))
        confirm("Dublin", listOf("Howth", "Rathmines"))
        // Galway's sheet confirmed with nothing ticked would add all of Galway: the limit's dialog shows instead.
        confirm("Galway", listOf())
        val pending = (location.presenter as SPCreateSearchLocationPresenterImpl).searchManager.locationSuggestions
        assertEquals(listOf("Douglas", "Howth", "Rathmines"), pending.map { it.location?.displayName }.sortedBy { it })
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "You can add up to 2 locations to a search."))
    }

    @Test
    fun browseTheResultsAndSaveTheSearch() {
        val (main, filters) = searchTab()
        val userId = signIn("mary", "murphy-1")
        val results = submit(main, filters)
        assertEquals((5001..5006).toList(), results.shownAds().sorted())
        // 5001's sticker, Viewing Advised, shows as a chip on its card.
        frames(1000)
        val at = results.adapter.currentList!!.indexOfFirst { (it as? DaftSearchAd)?.id == 5001 }
        val card = composeTexts(results.binding.searchResultsRecyclerView.findViewHolderForAdapterPosition(at)!!.itemView)
        assertTrue("$card", "Viewing Advised" in card)

        shadowOf(results).clickMenuItem(R.id.menu_save_search)
        idle()
        val dialog = results.supportFragmentManager.findFragmentByTag("SaveSearchDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.dialog_edit_text_input_layout).setText("Homes to buy")
        dialog.findViewById<View>(R.id.save_search_btn).performClick()
        waitUntil { results.presenter.searchManager.savedSearchLoaded }

        // The stand-in now holds the search under mary's account.
        val token = appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType()!!
        val held = URL(System.getProperty("daft.backend") + "/api/v1/users/$userId/saved/searches").openConnection()
            .apply { setRequestProperty("Authorization", token) }.getInputStream().reader().readText()
        assertTrue(held, held.contains("\"title\":\"Homes to buy\"") && held.contains("\"section\":\"residential-for-sale\""))
    }

    /** The save-search dialog is back, with its name, after the results screen is re-created (a rotation). */
    @Test
    fun theSaveSearchDialogOutlivesARotation() {
        val (main, filters) = searchTab()
        signIn("mary", "murphy-1")
        submit(main, filters).shownAds()
        shadowOf(resultsApp.get()).clickMenuItem(R.id.menu_save_search)
        idle()
        val name = { (resultsApp.get().supportFragmentManager.findFragmentByTag("SaveSearchDialog") as DialogFragment).dialog!!
            .findViewById<EditText>(R.id.dialog_edit_text_input_layout).text.toString() }
        val before = name()
        resultsApp.recreate()
        idle()
        assertTrue(before.isNotEmpty())
        assertEquals(before, name())
    }

    @Test
    fun seeTheResultsOnAMapAfterItsOnboarding() {
        val (main, filters) = searchTab()
        val results = submit(main, filters)
        results.shownAds()

        // The first map tap opens the onboarding; its last page starts the map.
        shadowOf(results).clickMenuItem(R.id.menu_map)
        val onboardingIntent = shadowOf(results).nextStartedActivity
        assertEquals(MapSearchOnBoardingActivity::class.java.name, onboardingIntent.component!!.className)
        val onboarding = Robolectric.buildActivity(MapSearchOnBoardingActivity::class.java, Intent(onboardingIntent)).setup().get()
        repeat(3) { onboarding.binding.onboardingButton.performClick(); idle() }
        assertEquals(onboarding.getString(R.string.map_search_onboarding_button_start_search), onboarding.binding.onboardingButton.text)
        onboarding.binding.onboardingButton.performClick()
        assertEquals(SPSearchResultsMapActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        // Later taps open the map directly; it opens and asks for the map (drawing stops there).
        shadowOf(results).clickMenuItem(R.id.menu_map)
        val mapIntent = shadowOf(results).nextStartedActivity
        assertEquals(SPSearchResultsMapActivity::class.java.name, mapIntent.component!!.className)
        val map = Robolectric.buildActivity(SPSearchResultsMapActivity::class.java, Intent(mapIntent)).setup().get()
        assertTrue(map.supportFragmentManager.findFragmentById(R.id.map_view) is SupportMapFragment)
        assertEquals(map.getString(R.string.zoom_prompt), map.binding.promptText.text.toString())

        // The panel starts hidden. Its search fails (no connection; the map itself a stand-in that draws nothing): the panel says so, and a
        // finger's tap on it sends the search again.
        assertTrue(!map.binding.errorPanel.isShown)
        val noMap = GoogleMap(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, _, _ -> null } as IGoogleMapDelegate)
        connection(lost = true) { map.onMapReady(noMap); waitUntil { map.binding.errorPanel.isShown } }
        assertTrue(listOf(R.string.map_search_error_panel_title, R.string.error_state_tap_to_retry).all { shows(map.binding.errorPanel, map.getString(it)) })
        ServerSocket(0).use { proxy ->
            proxy.soTimeout = 25
            connection(lost = true, port = proxy.localPort) { fingerTap(map.binding.errorPanel); waitUntil(3000) { runCatching { proxy.accept().close() }.isSuccess } }
        }
    }

    /** On the home tab, taps the category [link], then the search box. */
    private fun homeLinkThenSearchBox(main: MainActivity, link: (ViewHomeCategoriesBinding) -> View) {
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_home
        idle()
        val home = main.navBarAdapter.registeredFragments[main.binding.viewPager.currentItem] as HomeScreenFragment
        link(home.binding!!.categories).performClick()
        home.binding!!.homeSearchButton.performClick()
        idle()
    }

    @Test
    fun homeRentLinkThenSearchOpensTheSearchTabOnRent() {
        val (main, filters) = searchTab()
        homeLinkThenSearchBox(main) { it.rentCategory }
        // The search tab was already showing once (resumed): it takes Rent when it shows again.
        assertEquals(Section.RESIDENTIAL_TO_RENT, (filters.presenter as SPSearchFilterPresenterImpl).searchManager.section)
        assertTrue(shows(filters.binding.spCreateSearchStaticViewContainer, main.getString(R.string.category_rent_text)))
        assertEquals(listOf(6001, 6003), submit(main, filters).shownAds().sorted())
    }

    /** Taps the price slider at 4/7 of its track: the nearer (upper) end goes to the fifth of the eight "to" options. */
    private fun priceUpTo400k(filters: SPSearchFilterFragment): View {
        val price = filters.binding.searchFragmentFilterContainer.children.filterIsInstance<SPRangeSearchFilterView>().first()
        val slider = price.findViewById<RangeSlider>(R.id.sp_search_range_filter_seek_bar)
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        slider.layout(0, 0, 1000, slider.measuredHeight)
        val x = slider.trackSidePadding + slider.trackWidth * 4f / 7
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
        return price
    }

    @Test
    fun aPriceRangeNarrowsTheResults() {
        val (main, filters) = searchTab()
        val price = priceUpTo400k(filters)
        assertEquals("Up to €400,000", price.findViewById<TextView>(R.id.sp_search_filter_value_textview).text.toString())
        // For sale up to €400,000: 5002 and 5005.
        assertEquals(listOf(5002, 5005), submit(main, filters).shownAds().sorted())
    }

    @Test
    fun theRowsShowWhatTheSearchSends() {
        val (main, filters) = searchTab()
        fun filterRow(name: String) = filters.filterRow(name)
        fun shown() = filters.shown("Price", "Property type", "Keywords", "Sort")
        fun sent() = sent(main, filters)
        fun loaded() = filters.loaded()
        priceUpTo400k(filters)
        pick(filters, filterRow("Property type"), "Apartment")
        pick(filters, filterRow("Sort"), "Price: high to low")
        filterRow("Keywords").performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("KEYWORD_SEARCH_RESULT_STRING", "canal"))

        // The home screen's search box shows the tab again: its rows are rebuilt with the picks the search still sends.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_home
        idle()
        (main.navBarAdapter.registeredFragments[main.binding.viewPager.currentItem] as HomeScreenFragment).binding!!.homeSearchButton.performClick()
        idle()
        loaded()
        assertEquals(listOf("Up to €400,000", "Apartment", "canal", "Price: high to low"), shown())
        assertEquals(listOf(SortBy.MOST_EXPENSIVE, "canal", listOf(Filter("propertyType", listOf("apartment"))), listOf(RangeFilter(null, "salePrice", "400000"))), sent())

        // Clear filters: the rows show Any and nothing of the picks is sent.
        filters.binding.createSearchClearFiltersButton.performClick()
        loaded()
        assertEquals(listOf("Any", "Any", "", "Best match"), shown())
        assertEquals(listOf(SortBy.BEST_MATCH, null, null, null), sent())

        // A new category clears the sort as it does the other filters.
        pick(filters, filterRow("Sort"), "Price: high to low")
        pick(filters, filters.binding.spCreateSearchStaticViewContainer.getChildAt(0), main.getString(R.string.category_rent_text))
        loaded()
        assertEquals("Best match", shown()[3])
        assertEquals(SortBy.BEST_MATCH, sent()[0])
    }

    @Test
    fun refineTheResultsInTheFilterModal() {
        val (main, filters) = searchTab()
        pick(filters, filters.binding.hiddenFilterContainer.getChildAt(0), "Apartment")
        val results = submit(main, filters)
        assertEquals(listOf(5002, 5005), results.shownAds().sorted())

        // The modal shows the search it refines (Apartment held), so each pick adds a type; its Filter button and
        // leaving by back both apply the change.
        for (leave in listOf("Filter", "back")) {
            val (sent, modal, refine) = openRefine(results)
            waitUntil { refine.binding.hiddenFilterContainer.childCount > 0 }
            pick(refine, refine.binding.hiddenFilterContainer.getChildAt(0), if (leave == "back") "Semi-D" else "House")
            if (leave == "back") modal.onBackPressed() else refine.binding.createSearchSubmit.performClick()
            idle()
            assertEquals(Activity.RESULT_OK, shadowOf(modal).resultCode)
            shadowOf(results).receiveResult(sent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
            val shown = if (leave == "back") listOf(5001, 5002, 5004, 5005) else listOf(5001, 5002, 5005)
            waitUntil { results.adapter.currentList?.filterIsInstance<DaftSearchAd>()?.map { it.id }?.sorted() == shown }
        }
    }

    @Test
    fun aHomeCategoryLinkAndAModalRefineKeepTheRowsAndTheRequestInStep() {
        val (main, filters) = searchTab()
        pick(filters, filters.binding.spCreateSearchStaticViewContainer.getChildAt(0), main.getString(R.string.category_rent_text))
        filters.loaded()
        pick(filters, filters.filterRow("Property type"), "Apartment")
        pick(filters, filters.filterRow("Sort"), "Price: low to high")

        // The home screen's Buy link, then its search box: a new category clears the picks as the category row does.
        homeLinkThenSearchBox(main) { it.buyCategory }
        filters.loaded()
        assertEquals(listOf("Any", "Best match"), filters.shown("Property type", "Sort"))
        assertEquals(listOf(SortBy.BEST_MATCH, null, null, null), sent(main, filters))

        // A refine in the results screen's filter modal (it covers the app), then back: the tab's rows show it.
        fun refineThenBack(picks: (SPSearchFilterFragment) -> Unit) {
            val results = Thread.sleep(1000).let { submit(main, filters) }
            app.pause()
            val (_, modal, refine) = openRefine(results)
            waitUntil { refine.binding.hiddenFilterContainer.childCount > 0 }
            picks(refine)
            refine.binding.createSearchSubmit.performClick()
            app.resume()
        }
        refineThenBack { pick(it, it.filterRow("Facilities"), "Parking"); pick(it, it.filterRow("Sort"), "Price: high to low") }
        assertEquals(listOf("Parking", "Price: high to low"), filters.shown("Facilities", "Sort"))
        assertEquals(listOf(SortBy.MOST_EXPENSIVE, null, listOf(Filter("facilities", listOf("parking"))), null), sent(main, filters))

        // A new category in the modal: the tab's Category row names it too.
        refineThenBack { pick(it, it.binding.spCreateSearchStaticViewContainer.getChildAt(0), main.getString(R.string.category_rent_text)); it.loaded() }
        assertTrue(shows(filters.binding.spCreateSearchStaticViewContainer, main.getString(R.string.category_rent_text)))
    }

    /** Runs [send] with the app's requests going through a proxy that holds the first one back; returns what hands it on to the stand-in. */
    private fun heldBack(send: () -> Unit): () -> Unit {
        lateinit var held: Socket
        ServerSocket(0).use { proxy ->
            proxy.soTimeout = 25
            connection(lost = true, port = proxy.localPort) { send(); waitUntil { runCatching { held = proxy.accept() }.isSuccess } }
        }
        return {
            URL(System.getProperty("daft.backend")).run { Socket(host, port) }.use { backend ->
                thread { runCatching { held.getInputStream().copyTo(backend.getOutputStream()) } }
                runCatching { backend.getInputStream().copyTo(held.getOutputStream()) }
            }
            held.close()
        }
    }

    private fun View.top() = IntArray(2).also { getLocationInWindow(it) }[1]

    @Test
    fun theResultsTitleShowsTheCountOfEachSearch() {
        val (main, filters) = searchTab()
        val results = submit(main, filters)
        // For sale: 6 listings, on one page of 25; the title shows in its toolbar, below the status bar.
        waitUntil { results.supportActionBar!!.title == "Showing 6 of 6" }
        val bar = results.findViewById<Toolbar>(R.id.daft_toolbar)
        val title = bar.children.filterIsInstance<TextView>().single { it.text == bar.title }
        assertTrue(title.top() >= Utils.getStatusBarHeight(results) && title.height > 0 && title.top() + title.height <= bar.top() + bar.height)
        // A modal refine to Apartment (5002 and 5005) whose answer is held back, then to a Garden too: none.
        lateinit var release: () -> Unit
        for ((row, option) in listOf("Property type" to "Apartment", "Facilities" to "Garden")) {
            val (sent, modal, refine) = openRefine(results)
            refine.loaded()
            pick(refine, refine.filterRow(row), option)
            refine.binding.createSearchSubmit.performClick()
            idle()
            val back = { shadowOf(results).receiveResult(sent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent) }
            if (option == "Apartment") release = heldBack(back) else back()
        }
        waitUntil { results.supportActionBar!!.title == "No results found" }
        val error = results.binding.loadingStateView.findViewById<TextView>(R.id.error_state_view_title)
        assertTrue(error.isShown && error.top() >= results.binding.appBarLayout.top() + results.binding.appBarLayout.height)
        // The replaced search's answer, late, changes nothing.
        release()
        assertThrows(IllegalStateException::class.java) { waitUntil(2000) { results.supportActionBar!!.title != "No results found" } }
    }

    @Test
    fun aRecycledBannerRowShowsTheAdOfTheBannerItIsBoundTo() {
        val app = RuntimeEnvironment.getApplication()
        val banners = List(2) {
            Banner(adUnitId = "unit", useFluidSize = false, targeting = null, context = app)
                .apply { adView = AdManagerAdView(app); loadingState = DfpLoadingState.RETRIEVED }
        }
        val source = object : PositionalDataSource<Any>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) = callback.onResult(banners, 0, banners.size)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) = callback.onResult(emptyList())
        }
        val adapter = SearchResultsAdapter(Glide.with(app))
        adapter.submitList(PagedList.Builder(source, 10).setNotifyExecutor { it.run() }.setFetchExecutor { it.run() }.build())
        // One banner row's holder, bound to the first banner and then reused for the second.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf(banners[1].adView), holder.itemView.findViewById<FrameLayout>(R.id.dfp_ad_container).children.toList())
    }
}
