package com.tornemex.ie.ui.favourites

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.logout
import com.tornemex.ie.installBrowser
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.signInFrom
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.searches.OldSavedSearchesDialogFragment
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesNotificationCenterActivity
import com.tornemex.ie.ui.favourites.searches.SavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesRefreshListener
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.myaccount.MyAccountFragment
import com.tornemex.ie.ui.myaccount.NotificationActivity
import com.tornemex.ie.ui.myadverts.connection
import com.tornemex.ie.ui.myadverts.pull
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.waitUntil
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AppTestRunner::class)
class FavouritesJobsTest {

    private fun MainActivity.tab(item: Int): SavedContentFragment? {
        binding.bottomNavigation.selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return find(supportFragmentManager, SavedContentFragment::class.java)
    }

    /** The view [test] picks shows on the Saved tab (laid out for a frame) below its tabs, where the user sees it. */
    private fun MainActivity.shownBelowTabs(test: (View) -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val tabs = findViewById<View>(R.id.saved_tabs)
        val shown = shownView(this, test)
        assertTrue("${top(shown)} above ${top(tabs) + tabs.height}", top(shown) >= top(tabs) + tabs.height)
    }

    private fun text(s: String) = { v: View -> (v as? TextView)?.text?.toString() == s }

    /** Saving on the details screen puts the ad on the Favourites tab's saved ads page. */
    @Test
    fun saveAProperty() {
        val main = launchSignedIn()
        // The intent a result card sends.
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java,
            Intent(main, SPPropertyDetailsActivity::class.java).putExtra("INTENT_EXTRA_AD_ID", 5002)).setup().get()
        waitUntil { details.viewModel.propertyDetailsManager.daftAd != null }
        details.binding.saveAdButton.performClick()
        waitUntil { 5002 in savedAdIds() }

        val hub = main.tab(R.id.navigation_favourites)!!
        hub.requireView().findViewById<ViewPager>(R.id.saved_content_viewpager).currentItem = 1
        lateinit var page: SpSavedAdFragment
        waitUntil { find(hub.childFragmentManager, SpSavedAdFragment::class.java)?.also { page = it }?.adapter?.listings?.isNotEmpty() == true }
        val titles = rows(page.binding!!.spSavedAdsRecyclerview).map { it.findViewById<TextView>(R.id.property_address_layout).text.toString() }
        assertTrue(titles.toString(), "Apartment 4, Grand Canal Quay, Dublin 2" in titles)

        // A pull that fails, then (rows back) one that finds none, the ads removed at the stand-in as from another device:
        // each ends its spinner and leaves no rows under its state (a list emptied fetches once more).
        val pullAds = { pull(page.binding!!.spSavedAdsRefresh, page)
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); page.presenter.fetchJob!!.isCompleted } }
        connection(lost = true) { pullAds() }
        assertEquals(0, rows(page.binding!!.spSavedAdsRecyclerview).size)
        main.shownBelowTabs(text("Something went wrong"))
        pullAds()
        runBlocking { savedAdIds().forEach { repository(main).deleteSavedAd(1001, it) } }
        pullAds()
        assertEquals(0, rows(page.binding!!.spSavedAdsRecyclerview).size)
        main.shownBelowTabs(text("No results found"))
    }

    /** Back pressed while the Saved tab's saved ads load (MainActivity finishes): no fetch answers into the destroyed list. */
    @Test
    fun backWhileSavedAdsLoad() {
        val main = launchSignedIn()
        main.tab(R.id.navigation_favourites)!!
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        main.onBackPressed()
        appController.pause().stop().destroy()
        // The stand-in answers within milliseconds.
        val answered = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > answered }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertTrue(crashes.joinToString { it.stackTraceToString() }, crashes.isEmpty())
    }

    /** Signed out, saving on the details screen asks for sign-in (request 258), and the ad is saved once signed in. */
    @Test
    fun saveAPropertySignedOut() {
        logout(DaftApp.instance)
        installBrowser()
        val main = launchApp()
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java,
            Intent(main, SPPropertyDetailsActivity::class.java).putExtra("INTENT_EXTRA_AD_ID", 7001)).setup().get()
        val ad = { details.viewModel.propertyDetailsManager.daftAd as DaftSearchAd? }
        waitUntil { ad() != null }
        signInFrom(details, details.binding.saveAdButton, 258, "sean")
        waitUntil { ad()!!.savedAd == true }
        details.binding.saveAdButton.performClick()
        waitUntil { ad()!!.savedAd == false }
        logout(DaftApp.instance)
    }

    /** A saved search is listed with its alert on; its alerts screen turns push off at the backend; the page opens the onboarding. */
    @Test
    fun saveASearch() {
        val main = launchSignedIn("sean", "kelly-2")
        val body = SearchParametersBody(SortBy.MOST_RECENT, null, null, emptyList(), emptyList(), emptyList(), null, "residential-to-rent")
        val id = runBlocking { repository(main).saveSearch(body, "Rentals near the canal", "INSTANT", listOf("mobile")) }.savedSearchID

        // A first load that fails and two retries that fail leave the list's top padding and divider as one load sets
        // them; a pull once the connection is back hides the error and shows the rows.
        lateinit var hub: SavedContentFragment
        lateinit var page: SPSavedSearchesFragment
        val state = { page.binding!!.savedSearchesLoadingStateView }
        val list = { page.binding!!.savedSearchesList.run { listOf(paddingTop, itemDecorationCount) } }
        connection(lost = true) {
            hub = main.tab(R.id.navigation_favourites)!!
            waitUntil { find(hub.childFragmentManager, SPSavedSearchesFragment::class.java)?.also { page = it }?.binding?.savedSearchesLoadingStateView?.isErrorState() == true }
            val once = list()
            repeat(2) {
                Thread.sleep(1_000) // the retry takes a tap a second
                state().findViewById<View>(R.id.error_view).performClick()
                assertEquals(ScreenState.Loading, state().state)
                waitUntil { state().isErrorState() }
            }
            assertEquals(once, list())
        }
        pull(page.binding!!.swipeRefresh, SavedSearchesRefreshListener(page))
        assertFalse("the error stays over the rows", state().isShown)
        main.shownBelowTabs(text("Rentals near the canal"))
        assertTrue(startedActivities().any { it.component?.className == SavedSearchOnBoardingActivity::class.java.name })
        val row = rows(page.binding!!.savedSearchesList).single {
            it.findViewById<TextView>(R.id.saved_search_title_text_view).text.toString() == "Rentals near the canal"
        }
        val bell = row.findViewById<ImageView>(R.id.saved_search_notification_icon)
        assertEquals(R.drawable.ic_notifications_on, shadowOf(bell.drawable).createdFromResId)

        bell.performClick()
        val alerts = Robolectric.buildActivity(SPSavedSearchesNotificationCenterActivity::class.java,
            lastStarted(SPSavedSearchesNotificationCenterActivity::class.java)).setup().get()
        val push = alerts.binding.pushNotificationRow.toggleSwitch
        assertTrue(push.isChecked)
        push.performClick()
        waitUntil {
            val list = backendGet("/api/v1/users/1002/saved/searches").getJSONArray("savedSearches")
            val search = (0 until list.length()).map { list.getJSONObject(it).getJSONObject("search") }.single { it.getInt("id") == id }
            search.getJSONArray("channels").length() == 0 && search.getString("notificationFrequency") == "NONE"
        }

        // A pull that fails ends its spinner and says why; one that finds none, the searches removed at the stand-in
        // as from another device, leaves no rows and says so, below the tabs.
        val pullSearches = { pull(page.binding!!.swipeRefresh, SavedSearchesRefreshListener(page)) }
        connection(lost = true) { pullSearches() }
        main.shownBelowTabs { it.id == com.google.android.material.R.id.snackbar_text }
        runBlocking { page.adapter!!.savedSearches.forEach { repository(main).deleteSavedSearch(1002, it.id!!) } }
        pullSearches()
        assertEquals(0, rows(page.binding!!.savedSearchesList).size)
        main.shownBelowTabs(text("You have no saved searches"))
    }

    /** A saved search without push alerts, run from its row, offers them; the offer is back after the results screen is re-created (a rotation). */
    @Test
    fun theNotificationPromptOutlivesARotation() {
        val main = launchSignedIn("sean", "kelly-2")
        val body = SearchParametersBody(SortBy.MOST_RECENT, null, null, emptyList(), emptyList(), emptyList(), null, "residential-to-rent")
        val id = runBlocking { repository(main).saveSearch(body, "Flats by the sea", "INSTANT", listOf("email")) }.savedSearchID
        val hub = main.tab(R.id.navigation_favourites)!!
        lateinit var page: SPSavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SPSavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.any { it.id == id } == true }
        rows(page.binding!!.savedSearchesList).single {
            it.findViewById<TextView>(R.id.saved_search_title_text_view).text.toString() == "Flats by the sea"
        }.performClick()
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, lastStarted(SearchResultsActivity::class.java)).setup()
        val title = { (results.get().supportFragmentManager.findFragmentByTag("NotificationPromptTag") as DialogFragment).dialog!!
            .findViewById<TextView>(R.id.saved_search_title).text.toString() }
        waitUntil { results.get().supportFragmentManager.findFragmentByTag("NotificationPromptTag") != null }
        assertEquals("Flats by the sea", title())
        results.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Flats by the sea", title())
        runBlocking { repository(main).deleteSavedSearch(1002, id) }
    }

    /** Signed in after a start signed out (no user info fetched), a deleted saved search leaves the backend when its undo snackbar closes. */
    @Test
    fun deleteASavedSearchRightAfterSigningIn() {
        logout(DaftApp.instance)
        DaftSingleton.getInstance().userInfo = null // as a start signed out leaves it (a signed-in start sets it, and it is static)
        val main = launchApp()
        signIn(main, "sean", "kelly-2")
        val body = SearchParametersBody(SortBy.MOST_RECENT, null, null, emptyList(), emptyList(), emptyList(), null, "sharing")
        val id = runBlocking { repository(main).saveSearch(body, "Rooms to share", "NONE", emptyList()) }.savedSearchID

        val hub = main.tab(R.id.navigation_favourites)!!
        lateinit var page: SPSavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SPSavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.any { it.id == id } == true }
        rows(page.binding!!.savedSearchesList).single {
            it.findViewById<TextView>(R.id.saved_search_title_text_view).text.toString() == "Rooms to share"
        }.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the undo snackbar's time runs, as it does for a user
            val list = backendGet("/api/v1/users/1002/saved/searches").getJSONArray("savedSearches")
            (0 until list.length()).none { list.getJSONObject(it).getJSONObject("search").getInt("id") == id }
        }
        logout(DaftApp.instance)
    }

    /** A deleted saved search stays out of the list fetched again on a quick return (its undo snackbar still up), and Undo brings back one. */
    @Test
    fun aDeletedSavedSearchStaysOutOnAQuickReturn() {
        val main = launchSignedIn("sean", "kelly-2")
        val body = SearchParametersBody(SortBy.MOST_RECENT, null, null, emptyList(), emptyList(), emptyList(), null, "sharing")
        val id = runBlocking { repository(main).saveSearch(body, "Undo me", "NONE", emptyList()) }.savedSearchID
        val hub = main.tab(R.id.navigation_favourites)!!
        lateinit var page: SPSavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SPSavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.any { it.id == id } == true }
        rows(page.binding!!.savedSearchesList).single {
            it.findViewById<TextView>(R.id.saved_search_title_text_view).text.toString() == "Undo me"
        }.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        appController.pause().resume() // back from another screen: the list is fetched again
        val presenter = page.presenter as SPSavedSearchPresenterImpl
        waitUntil { presenter.refreshJob!!.isCompleted }
        assertEquals(0, page.adapter!!.savedSearches.count { it.id == id })
        snackbarAction(main).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.adapter!!.savedSearches.count { it.id == id })
    }

    /** Signed out, a search saved on the device is listed, and the page's link opens the dialog about it, whose button goes to Search. */
    @Test
    fun searchesSavedOnTheDevice() {
        val main = launchApp()
        val local = SPSavedSearch(7, "Gardens in Dublin 6", mutableListOf(),
            SearchParametersBody(SortBy.MOST_RECENT, "garden", null, null, null, null, null, "residential-for-sale"),
            SPSavedSearchLocation(), SortBy.MOST_RECENT, SPRadius.FIVE_KM, hashMapOf(), hashMapOf())
        repository(main).addSavedSearch(local).subscribeOn(Schedulers.io()).blockingGet()
        val hub = main.tab(R.id.navigation_favourites)!!
        lateinit var page: SavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.any { it.name == local.name } == true }
        // The link shows when Remote Config's show_saved_searches_communication is on (its default is off).
        page.oldSearchesLink.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.childFragmentManager.findFragmentByTag("OldSavedSearchesDialogFragment") as OldSavedSearchesDialogFragment
        val shown = dialog.dialog!!.window!!.decorView
        shown.findViewById<Button>(R.id.old_saved_search_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_search, main.binding.bottomNavigation.selectedItemId)
        repository(main).deleteSavedSearch(local.savedSearchId).subscribeOn(Schedulers.io()).blockingGet()
    }

    /** Signed out, two searches on the device deleted in a row each leave it, and Undo on the second brings back only it. */
    @Test
    fun twoDeletesInARowOnTheDevice() {
        val main = launchApp()
        val repo = repository(main)
        val body = SearchParametersBody(SortBy.MOST_RECENT, null, null, null, null, null, null, "sharing")
        for (id in 1L..3L) repo.addSavedSearch(SPSavedSearch(id, "Share $id", mutableListOf(), body, SPSavedSearchLocation(),
            SortBy.MOST_RECENT, SPRadius.FIVE_KM, hashMapOf(), hashMapOf())).subscribeOn(Schedulers.io()).blockingGet()
        val hub = main.tab(R.id.navigation_favourites)!!
        lateinit var page: SavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.size == 3 }
        val stored = { repo.retrieveSavedSearches().subscribeOn(Schedulers.io()).blockingGet().map { it.name } }
        val delete = { name: String ->
            rows(page.recyclerView).single { it.findViewById<TextView>(R.id.saved_search_title_text_view).text.toString() == name }.performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        delete("Share 1"); delete("Share 2")
        pull(page.refreshLayout, page.refreshListener) // a pull while deletes are pending keeps the list and stops its spinner
        assertEquals(listOf("Share 3"), page.adapter!!.savedSearches!!.map { it.name })
        snackbarAction(main).performClick()
        waitUntil { stored() == listOf("Share 2", "Share 3") }
        assertEquals(listOf("Share 2", "Share 3"), page.adapter!!.savedSearches!!.map { it.name })
        delete("Share 2"); delete("Share 3")
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); stored().isEmpty() }
        pull(page.refreshLayout, page.refreshListener) // none left: no rows, and the page says so below the tabs
        assertEquals(0, rows(page.recyclerView).size)
        main.shownBelowTabs(text("You have no saved searches"))
    }

    /** Signed out with no network, the page of searches saved on the device opens with no spinner left up over it. */
    @Test
    fun searchesSavedOnTheDeviceOffline() {
        val main = launchApp()
        val local = SPSavedSearch(8, "Offline search", mutableListOf(), SearchParametersBody(SortBy.MOST_RECENT, null, null, null, null, null, null, "sharing"),
            SPSavedSearchLocation(), SortBy.MOST_RECENT, SPRadius.FIVE_KM, hashMapOf(), hashMapOf())
        repository(main).addSavedSearch(local).subscribeOn(Schedulers.io()).blockingGet()
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val hub = main.tab(R.id.navigation_favourites)!!
        lateinit var page: SavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SavedSearchesFragment::class.java)?.also { page = it }?.isResumed == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the spinner stays up", page.progressView.isShown)
        repository(main).deleteSavedSearch(local.savedSearchId).subscribeOn(Schedulers.io()).blockingGet()
    }

    /** My account's notification centre links to the Favourites tab, opened on its saved ads page. */
    @Test
    fun favouritesHub() {
        val main = launchSignedIn()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
        shadowOf(Looper.getMainLooper()).idle()
        find(main.supportFragmentManager, MyAccountFragment::class.java)!!.requireView().findViewById<View>(R.id.notifications_btn).performClick()
        val centre = Robolectric.buildActivity(NotificationActivity::class.java, lastStarted(NotificationActivity::class.java)).setup().get()
        val info = centre.findViewById<View>(R.id.saved_ads_notification_item).findViewById<TextView>(R.id.notification_info)
        (info.text as Spanned).getSpans(0, info.text.length, ClickableSpan::class.java).single().onClick(info)

        val again = Robolectric.buildActivity(MainActivity::class.java, lastStarted(MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_favourites, again.binding.bottomNavigation.selectedItemId)
        val hub = find(again.supportFragmentManager, SavedContentFragment::class.java)!!
        val pager = hub.requireView().findViewById<ViewPager>(R.id.saved_content_viewpager)
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("Saved searches", "Saved ads"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        waitUntil { find(hub.childFragmentManager, SpSavedAdFragment::class.java)?.isResumed == true }
    }
}
