/*
 * Robolectric tests of the Favourites tab's rules, checked against both the app's screens and the
 * backend the tests read with backendGet. The helpers open the tab through MainActivity's bottom
 * navigation, then pick a pager page and wait until a listing saved beforehand through
 * repository(main) appears. Each test taps rows found by rows() and drains the main looper so
 * posted work runs. It then compares the adapter's lists with the backend's JSON. Backend requests
 * finish off the main thread, so backend checks poll with waitUntil instead of asserting once.
 */
package com.tornemex.ie.ui.favourites

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.favourites.ads.SpSavedAdCyteRenActivity
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesNotificationCenterActivity
import com.tornemex.ie.ui.favourites.searches.SavedSearchesFragment
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.waitUntil
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class FavouritesRulesTest {

    /**
     * Idling the main looper lets the navigation's fragment transaction commit before the lookup;
     * the !! makes a test fail here if no hub was added.
     */
    private fun MainActivity.hub(): SavedContentFragment {
        binding.bottomNavigation.selectedItemId = R.id.navigation_favourites
        shadowOf(Looper.getMainLooper()).idle()
        return find(supportFragmentManager, SavedContentFragment::class.java)!!
    }

    /** Opens the saved ads page once it lists [adId]. */
    private fun MainActivity.savedAdsPage(adId: Int): SpSavedAdFragment {
        val hub = hub()
        // Index 1 is the saved ads page; the hub's pager titles are "Saved searches", "Saved ads".
        hub.requireView().findViewById<ViewPager>(R.id.saved_content_viewpager).currentItem = 1
        lateinit var page: SpSavedAdFragment
        // Waiting for adId itself, not just a non-empty list, avoids acting on a list loaded
        // before the ad was saved; the check also captures the fragment into page.
        waitUntil { find(hub.childFragmentManager, SpSavedAdFragment::class.java)?.also { page = it }?.adapter?.listings?.any { it.savedAd?.id == adId } == true }
        return page
    }

    /**
     * Every listing is assumed to carry a savedAd; a listing without one throws here.
     */
    private fun SpSavedAdFragment.ids() = adapter.listings.map { it.savedAd!!.id }

    /** Unsaving from the list waits for the snackbar: Undo keeps the ad saved, letting it time out deletes it. */
    @Test
    fun unsavingFromTheSavedAdsList() {
        val main = launchSignedIn()
        runBlocking { repository(main).saveAd(SaveAdBody(5004)) }
        val page = main.savedAdsPage(5004)
        // A lambda, so the row is looked up again after each list change; indexing rows by ids()
        // assumes rows are laid out in adapter order.
        val star = { rows(page.binding!!.spSavedAdsRecyclerview)[page.ids().indexOf(5004)].findViewById<ImageView>(R.id.search_results_save_button) }

        star().performClick()
        // The ad leaves the list as soon as the posted work runs, before anything reaches the
        // backend.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(5004 in page.ids())
        snackbarAction(main).performClick()
        // Five seconds is long enough for the snackbar to time out, so a delete that Undo failed
        // to cancel would already have been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(5004 in page.ids())
        assertTrue(5004 in savedAdIds())

        star().performClick()
        // With no Undo, the timeout sends the delete; the backend is then polled, since the
        // request completes on another thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { 5004 !in savedAdIds() }
        assertFalse(5004 in page.ids())
    }

    /** A saved ad's alert switch turns its price alert on at the backend, and the list's bell follows. */
    @Test
    fun savedAdAlertToggle() {
        val main = launchSignedIn()
        runBlocking { repository(main).saveAd(SaveAdBody(6003)) }
        val page = main.savedAdsPage(6003)
        val bell = { rows(page.binding!!.spSavedAdsRecyclerview)[page.ids().indexOf(6003)].findViewById<ImageView>(R.id.saved_ad_notification_icon) }
        // createdFromResId shows which drawable resource the icon was last set from, so it
        // distinguishes the on and off bells.
        assertEquals(R.drawable.ic_saved_ad_notifications_off, shadowOf(bell().drawable).createdFromResId)

        bell().performClick()
        // The intent is kept because receiveResult below must pass the same request back to main.
        val request = lastStarted(SpSavedAdCyteRenActivity::class.java)
        val alerts = Robolectric.buildActivity(SpSavedAdCyteRenActivity::class.java, request).setup().get()
        val switch = alerts.binding.savedContentNotification.toggleSwitch
        assertFalse(switch.isChecked)
        switch.performClick()
        waitUntil { savedAlerts(6003)?.getBoolean("priceChangeAlert") == true }
        alerts.onBackPressed()
        // Hands the alerts screen's result code back to main, as the system would on return; the
        // bell changes only after this result arrives.
        shadowOf(main).receiveResult(request, shadowOf(alerts).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_saved_ad_notifications_on, shadowOf(bell().drawable).createdFromResId)
    }

    private fun savedAlerts(adId: Int): JSONObject? {
        // Reads the first 100 saved ads of user 1001; an ad beyond them would not be found.
        val list = backendGet("/api/v2/saved-ads/1001?pageSize=100&from=0").getJSONArray("savedListings")
        // Null when the ad is not in that page of saved ads.
        return (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getJSONObject("listing").getInt("id") == adId }?.getJSONObject("alerts")
    }

    /** Each switch of a saved search's alerts sends both channels: the tapped one's new value and the other's stored one. */
    @Test
    fun savedSearchAlertChannels() {
        val main = launchSignedIn("sean", "kelly-2")
        val body = SearchParametersBody(SortBy.MOST_RECENT, null, null, emptyList(), emptyList(), emptyList(), null, "sharing")
        // Saved with only the email channel at INSTANT, so the alerts screen opens with push off
        // and email on.
        val id = runBlocking { repository(main).saveSearch(body, "Rooms by the sea", "INSTANT", listOf("email")) }.savedSearchID
        // Opened the way the list's bell opens it.
        val hub = main.hub()
        lateinit var page: SPSavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SPSavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.any { it.id == id } == true }
        // Row position is taken from the adapter index, which assumes the rows follow adapter
        // order.
        rows(page.binding!!.savedSearchesList)[page.adapter!!.savedSearches.indexOfFirst { it.id == id }]
            .findViewById<ImageView>(R.id.saved_search_notification_icon).performClick()
        val alerts = Robolectric.buildActivity(SPSavedSearchesNotificationCenterActivity::class.java,
            lastStarted(SPSavedSearchesNotificationCenterActivity::class.java)).setup().get()
        val push = alerts.binding.pushNotificationRow.toggleSwitch
        val email = alerts.binding.emailNotificationRow.toggleSwitch
        assertFalse(push.isChecked)
        assertTrue(email.isChecked)

        // Each switch reads the other channel from the listing the app keeps, which it updates once the backend has answered.
        val kept = (page.presenter as SPSavedSearchPresenterImpl).searchManager.savedSearchListing!!
        // Waiting on the kept listing instead of the backend matters: the next tap reads the other
        // channel from it, so tapping earlier would send a stale value.
        fun tap(switch: View, channels: List<String>, frequency: String) {
            switch.performClick()
            waitUntil { kept.notificationChannels == channels }
            val held = search(id)
            // Turns a JSON array such as ["mobile","email"] into [mobile, email], the
            // List.toString form of channels.
            assertEquals(channels.toString(), held.getJSONArray("channels").toString().replace("\"", "").replace(",", ", "))
            assertEquals(frequency, held.getString("notificationFrequency"))
        }
        // Trace from email only: push on gives mobile plus email; email off leaves mobile; push
        // off leaves no channel, which the backend holds as frequency NONE.
        tap(push, listOf("mobile", "email"), "INSTANT")
        tap(email, listOf("mobile"), "INSTANT")
        tap(push, emptyList(), "NONE")
    }

    private fun search(id: Int): JSONObject {
        val list = backendGet("/api/v1/users/1002/saved/searches").getJSONArray("savedSearches")
        // single throws when the id is missing or listed twice.
        return (0 until list.length()).map { list.getJSONObject(it).getJSONObject("search") }.single { it.getInt("id") == id }
    }

    /** Searches saved on the device while signed out are listed from Room, and signing in moves each, once, to the account. */
    @Test
    fun localSavedSearchesMoveToTheAccountOnSignIn() {
        // Both local searches share the same parameters and differ only in id and name.
        fun local(id: Long, name: String) = SPSavedSearch(
            id, name, mutableListOf(),
            SearchParametersBody(SortBy.MOST_RECENT, "garden", null, null, null, null, null, "residential-for-sale"),
            SPSavedSearchLocation().apply { areasTitles = mutableListOf("Dublin 6") },
            SortBy.MOST_RECENT, SPRadius.FIVE_KM, hashMapOf(), hashMapOf(),
        )
        val main = launchApp()
        val repository = repository(main)
        // The device database outlives a test; start from no local searches.
        repository.retrieveSavedSearches().subscribeOn(Schedulers.io()).blockingGet()
            .forEach { repository.deleteSavedSearch(it.savedSearchId).subscribeOn(Schedulers.io()).blockingGet() }
        listOf(local(1, "Gardens in Dublin 6"), local(2, "Gardens by the sea")).forEach {
            repository.addSavedSearch(it).subscribeOn(Schedulers.io()).blockingGet()
        }
        val hub = main.hub()
        lateinit var page: SavedSearchesFragment
        waitUntil { find(hub.childFragmentManager, SavedSearchesFragment::class.java)?.also { page = it }?.adapter?.savedSearches?.size == 2 }
        // Names come back in insertion order.
        assertEquals(listOf("Gardens in Dublin 6", "Gardens by the sea"), page.adapter!!.savedSearches!!.map { it.name })

        // Signing in on the sign-in page covers the app, which resumes once it is done.
        appController.pause()
        signIn(main)
        appController.resume()
        // A count of zero in Room means every local search has left the device after the move.
        waitUntil { runBlocking { repository.getSavedSearchesCount() } == 0 }
        val list = backendGet("/api/v1/users/1001/saved/searches").getJSONArray("savedSearches")
        val titles = (0 until list.length()).map { list.getJSONObject(it).getJSONObject("search").getString("title") }
        // Exactly one copy of each title is expected, so a move that ran again on a later resume
        // would show up as two.
        assertEquals(titles.toString(), 1, titles.count { it == "Gardens in Dublin 6" })
        assertEquals(titles.toString(), 1, titles.count { it == "Gardens by the sea" })
    }
}
