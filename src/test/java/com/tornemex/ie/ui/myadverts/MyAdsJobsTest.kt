package com.tornemex.ie.ui.myadverts

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.core.logout
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.ui.favourites.backendGet
import com.tornemex.ie.ui.favourites.find
import com.tornemex.ie.ui.favourites.lastStarted
import com.tornemex.ie.ui.favourites.launchSignedIn
import com.tornemex.ie.ui.favourites.repository
import com.tornemex.ie.ui.favourites.rows
import com.tornemex.ie.ui.favourites.startedActivities
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.myaccount.MyAccountFragment
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment
import com.tornemex.ie.ui.search.details.gallery.GalleryPageActivity
import com.tornemex.ie.ui.search.details.main.PropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFragment
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.preview.PreviewPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.mortgagecentre.MortgageCentreActivity
import com.tornemex.ie.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The app's credentials for the legacy My Ads host (Basic, with the dapi token stored at sign-in). */
internal fun dapiAuth() = "Basic " + android.util.Base64.encodeToString(
    ("app_user:" + PreferencesManager.getStringPreference(RuntimeEnvironment.getApplication(), "mydaft_token", "")).toByteArray(),
    android.util.Base64.NO_WRAP)

/** Puts mary's two ads back in their seed states at the stand-in: 5006 live, 6002 inactive. */
internal fun resetMyAds() = setMyAdStates("/sale_ads/5006/activate", "/rental_ads/6002/deactivate")

/** Changes the states of mary's ads at the stand-in, e.g. "/sale_ads/5006/deactivate". */
internal fun setMyAdStates(vararg paths: String) {
    for (path in paths) {
        val c = URL(System.getProperty("daft.backend") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", dapiAuth())
        check(c.responseCode == 200) { "$path: ${c.responseCode}" }
    }
}

/** The ids of mary's ads that the stand-in holds in [state] (live, inactive, archived). */
internal fun myAdIds(state: String): Set<Int> {
    val data = backendGet("/my_ads?state=$state", dapiAuth()).getJSONArray("data")
    return (0 until data.length()).map { data.getJSONObject(it).getInt("ad_id") }.toSet()
}

/** Opens My ads the way the account tab's button does. */
internal fun openMyAds(main: MainActivity): MyAdsMasterFragment {
    main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
    shadowOf(Looper.getMainLooper()).idle()
    find(main.supportFragmentManager, MyAccountFragment::class.java)!!.requireView().findViewById<View>(R.id.my_ads_btn).performClick()
    val myAds = Robolectric.buildActivity(SPMyAdsActivity::class.java, lastStarted(SPMyAdsActivity::class.java)).setup().get()
    return find(myAds.supportFragmentManager, MyAdsMasterFragment::class.java)!!
}

internal fun titles(list: androidx.recyclerview.widget.RecyclerView) =
    rows(list).map { it.findViewById<TextView>(R.id.my_ads_address_line_one).text.toString() }

/** Pulls [layout] down to refresh, as the gesture ends (spinner on, listener called), and waits until the spinner stops. */
internal fun pull(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout, listener: androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) {
    layout.isRefreshing = true
    listener.onRefresh()
    waitUntil { !layout.isRefreshing }
}

/** A finger's drag by [dy] px from low on [view] (down pulls, up scrolls), sent through its window as a device sends it. */
internal fun drag(view: View, dy: Float) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height * 3 / 4f
    val t = SystemClock.uptimeMillis()
    for (i in 0..11) view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50,
        if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE, x, y + dy * minOf(i, 10) / 10, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** A finger's pull on [view] starts [layout]'s spinner; then [pull] calls the listener, as the gesture's end does on a device (Robolectric ends no view animation). */
internal fun fingerPull(view: View, layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout, listener: androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) {
    drag(view, 200 * view.resources.displayMetrics.density)
    assertTrue("the pull started no refresh", layout.isRefreshing)
    pull(layout, listener)
}

@RunWith(AppTestRunner::class)
class MyAdsJobsTest {

    /** My ads lists the live and inactive ads; the live one opens its listing's details; activating the inactive one makes it live at the backend. */
    @Test
    fun manageMyAds() {
        val main = launchSignedIn()
        resetMyAds()
        val master = openMyAds(main)
        lateinit var live: LiveAdsFragment
        waitUntil { find(master.childFragmentManager, LiveAdsFragment::class.java)?.also { live = it }?.adapter != null }
        assertEquals(listOf(5006), live.adapter!!.ads.map { (it as DaftAd).adId.toInt() })
        assertTrue(titles(live.recyclerView).toString(), titles(live.recyclerView).single().contains("Seapoint"))
        rows(live.recyclerView).single().findViewById<View>(R.id.ad_detail_layout).performClick()
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java, lastStarted(SPPropertyDetailsActivity::class.java)).setup().get()
        waitUntil { details.adapter != null }

        master.binding!!.myAdsViewpager.currentItem = 2
        lateinit var inactive: InactiveAdsFragment
        waitUntil { find(master.childFragmentManager, InactiveAdsFragment::class.java)?.also { inactive = it }?.adapter?.ads?.isNotEmpty() == true }
        val row = rows(inactive.recyclerView).single()
        assertTrue(row.findViewById<TextView>(R.id.my_ads_address_line_one).text.contains("Castlewood"))
        row.findViewById<View>(R.id.my_ad_bottom_layout_action_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { 6002 in myAdIds("live") }
        waitUntil { inactive.adapter!!.ads!!.isEmpty() }
    }

    /** Bumping one live ad, then another before the first's answer came, redraws each row with its own renewed ad. */
    @Test
    fun bumpingTwoAdsRenewsEachInItsRow() {
        val main = launchSignedIn()
        resetMyAds()
        setMyAdStates("/rental_ads/6002/activate")
        val master = openMyAds(main)
        lateinit var live: LiveAdsFragment
        waitUntil { find(master.childFragmentManager, LiveAdsFragment::class.java)?.also { live = it }?.adapter?.ads?.size == 2 }
        val shown = live.adapter!!.ads.map { (it as DaftAd).adId.toInt() }
        val redrawn = mutableListOf<Int>()
        live.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { redrawn += positionStart }
        })
        // Both taps before the main looper runs, so the first bump's answers come after the second tap.
        rows(live.recyclerView).forEach { it.findViewById<View>(R.id.bump_ad_button).performClick() }
        waitUntil { redrawn.size == 2 }
        assertEquals(listOf(0, 1), redrawn.sorted())
        assertEquals(shown, live.adapter!!.ads.map { (it as DaftAd).adId.toInt() })
        resetMyAds()
        logout(main)
    }

    /** The details screen [type] the app last started, once its ad's details show. */
    private fun <T : PropertyDetailsActivity> shownDetails(type: Class<T>): Pair<T, PropertyDetailsFragment> {
        val screen = Robolectric.buildActivity(type, lastStarted(type)).setup().get()
        // The screen loads its ads 400 ms after its fragments resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        lateinit var details: PropertyDetailsFragment
        waitUntil { find(screen.supportFragmentManager, PropertyDetailsFragment::class.java)?.also { details = it }?.adapter != null }
        return screen to details
    }

    /** [shownDetails], whose first photo opens the gallery of all the ad's photos. */
    private fun <T : PropertyDetailsActivity> detailsWithGallery(type: Class<T>, photos: Int): Pair<T, PropertyDetailsFragment> {
        val (screen, details) = shownDetails(type)
        waitUntil { details.imagePager!!.childCount > 0 }
        // As on a device, an activity the manifest does not declare can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        details.imagePager!!.getChildAt(0).performClick()
        val gallery = Robolectric.buildActivity(GalleryPageActivity::class.java, lastStarted(GalleryPageActivity::class.java)).setup().get()
        assertEquals(photos, gallery.fragment.adapter.count)
        gallery.finish()
        return screen to details
    }

    /** An inactive ad's row opens its edit screen with its details and photos; Activate there makes it live at the backend and closes the screen, wait dialog and all. */
    @Test
    fun editAnInactiveAd() {
        val main = launchSignedIn()
        resetMyAds()
        val master = openMyAds(main)
        master.binding!!.myAdsViewpager.currentItem = 2
        lateinit var inactive: InactiveAdsFragment
        waitUntil { find(master.childFragmentManager, InactiveAdsFragment::class.java)?.also { inactive = it }?.adapter?.ads?.isNotEmpty() == true }
        rows(inactive.recyclerView).single().findViewById<View>(R.id.ad_detail_layout).performClick()
        val (edit, details) = detailsWithGallery(EditPropertyDetailsActivity::class.java, 2)
        assertEquals(6002, details.ad.adId.toInt())
        edit.findViewById<View>(R.id.ActivateDeactivateButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { 6002 in myAdIds("live") }
        waitUntil { edit.isFinishing }
        // The wait dialog, due 500 ms after Activate, does not open on the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ShadowDialog.getLatestDialog() is ProgressDialog)
        resetMyAds()
        logout(main)
    }

    /** An inactive sale ad's edit screen scrolls past its map to the finance row, which opens the mortgage centre. */
    @Test
    fun editScreenFinanceOptions() {
        val main = launchSignedIn()
        setMyAdStates("/sale_ads/5006/deactivate")
        val master = openMyAds(main)
        master.binding!!.myAdsViewpager.currentItem = 2
        lateinit var inactive: InactiveAdsFragment
        waitUntil { find(master.childFragmentManager, InactiveAdsFragment::class.java)?.also { inactive = it }?.adapter?.ads?.size == 2 }
        rows(inactive.recyclerView).single { it.findViewById<TextView>(R.id.my_ads_address_line_one).text.contains("Seapoint") }
            .findViewById<View>(R.id.ad_detail_layout).performClick()
        val list = shownDetails(EditPropertyDetailsActivity::class.java).second.listView
        list.scrollListBy(5000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.property_details_list_row_value_left)?.text?.toString() == "Finance options" }.performClick()
        assertEquals(MortgageCentreActivity::class.java.name, startedActivities().last().component!!.className)
        resetMyAds()
        logout(main)
    }

    /** Relisting an archived ad opens its payment page; unpaid, it waits on the pending tab, whose row opens its preview. */
    @Test
    fun relistAnArchivedAd() {
        val main = launchSignedIn("sean", "kelly-2")
        val master = openMyAds(main)
        master.binding!!.myAdsViewpager.currentItem = 3
        lateinit var archived: ArchivedAdsFragment
        waitUntil { find(master.childFragmentManager, ArchivedAdsFragment::class.java)?.also { archived = it }?.adapter?.itemCount?.let { it > 0 } == true }
        rows(archived.recyclerView).single().findViewById<View>(R.id.my_ad_bottom_layout_action_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { startedActivities().any { it.action == Intent.ACTION_VIEW } }
        assertEquals(System.getProperty("daft.backend") + "/pending-ad-payment/6004?section=residential-to-rent&platform=android",
            startedActivities().last { it.action == Intent.ACTION_VIEW }.dataString)

        // My ads, opened again, lists it on the pending tab.
        val again = openMyAds(main)
        again.binding!!.myAdsViewpager.currentItem = 1
        lateinit var pending: PendingAdsFragment
        waitUntil { find(again.childFragmentManager, PendingAdsFragment::class.java)?.also { pending = it }?.adapter?.ads?.isNotEmpty() == true }
        rows(pending.recyclerView).single().findViewById<View>(R.id.ad_detail_layout).performClick()
        assertEquals(6004, detailsWithGallery(PreviewPropertyDetailsActivity::class.java, 2).second.ad.adId.toInt())

        // Back to its seed state (archived) for other tests.
        runBlocking { repository(main).api.placeAdApi.relistAd(6004, AdRelistBody("EXPIRED")) }
        logout(main)
    }

    /** A relisted ad, unpaid, offers Pay on its pending row. */
    @Test
    fun relistedAdOffersPay() {
        val main = launchSignedIn("sean", "kelly-2")
        runBlocking { repository(main).api.placeAdApi.relistAd(6004, AdRelistBody("UNDELETE")) }
        val master = openMyAds(main)
        master.binding!!.myAdsViewpager.currentItem = 1
        lateinit var pending: PendingAdsFragment
        waitUntil { find(master.childFragmentManager, PendingAdsFragment::class.java)?.also { pending = it }?.adapter?.ads?.isNotEmpty() == true }
        val pay = rows(pending.recyclerView).single().findViewById<TextView>(R.id.my_ad_bottom_layout_action_button)
        assertTrue(pay.isShown)
        assertEquals("Pay now", pay.text.toString())
        runBlocking { repository(main).api.placeAdApi.relistAd(6004, AdRelistBody("EXPIRED")) }
        logout(main)
    }

    /**
     * A pull-to-refresh after the ads changed at the stand-in shows what it now holds: Live's gone row leaves the empty state alone, and
     * a finger's pull on Archived's empty state brings the ads archived; down that list, scrolled on a small phone, a failed relist's
     * error takes a pull that brings the list back.
     */
    @Test
    @Config(qualifiers = "h400dp")
    fun refreshShowsTheNewAds() {
        val main = launchSignedIn()
        resetMyAds()
        val master = openMyAds(main)
        lateinit var live: LiveAdsFragment
        waitUntil { find(master.childFragmentManager, LiveAdsFragment::class.java)?.also { live = it }?.adapter != null }
        runBlocking { repository(main).api.placeAdApi.relistAd(5006, AdRelistBody("EXPIRED")) }
        pull(live.swipeRefreshLayout!!, live.refreshListener)
        assertEquals(emptyList<String>(), titles(live.recyclerView))
        assertTrue(live.emptyStateView!!.isShown)

        setMyAdStates("/sale_ads/5006/activate")
        master.binding!!.myAdsViewpager.setCurrentItem(3, false)
        lateinit var archived: ArchivedAdsFragment
        waitUntil { find(master.childFragmentManager, ArchivedAdsFragment::class.java)?.also { archived = it }?.emptyStateView?.isShown == true }
        runBlocking { for (id in listOf(5006, 6002)) repository(main).api.placeAdApi.relistAd(id, AdRelistBody("EXPIRED")) }
        fingerPull(archived.emptyStateView!!, archived.swipeRefresh!!, archived.refreshListener)
        assertEquals(2, archived.adapter!!.itemCount)
        assertTrue(!archived.emptyStateView!!.isShown)
        drag(archived.recyclerView, -300 * archived.resources.displayMetrics.density)
        connection(true) {
            archived.recyclerView.run { getChildAt(childCount - 1) }.findViewById<View>(R.id.my_ad_bottom_layout_action_button).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { archived.loadingStateView?.isShown == true }
        }
        fingerPull(archived.loadingStateView!!, archived.swipeRefresh!!, archived.refreshListener)
        assertTrue(archived.recyclerView.isShown && !archived.loadingStateView!!.isShown)
        resetMyAds()
        logout(main)
    }

    /** Placing an ad opens the web place-ad page in a custom tab. */
    @Test
    fun placeAnAd() {
        val main = launchSignedIn()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
        shadowOf(Looper.getMainLooper()).idle()
        find(main.supportFragmentManager, MyAccountFragment::class.java)!!.requireView().findViewById<View>(R.id.place_ad_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(Uri.parse("https://www.listings.example/place-ad"), sent.data)
        assertTrue(sent.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
