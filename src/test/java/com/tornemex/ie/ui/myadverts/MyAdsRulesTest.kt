package com.tornemex.ie.ui.myadverts

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.ui.favourites.find
import com.tornemex.ie.ui.favourites.launchSignedIn
import com.tornemex.ie.ui.favourites.rows
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.fingerTap
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.net.SocketTimeoutException

/** Runs [block] with the connection [lost]: the app's requests then go through a proxy on [port] (a free one refuses them). */
internal fun connection(lost: Boolean, port: Int = ServerSocket(0).use { it.localPort }, block: () -> Unit) {
    val proxy = if (lost) mapOf("http.proxyHost" to "127.0.0.1", "http.proxyPort" to "$port", "http.nonProxyHosts" to "") else mapOf()
    proxy.forEach { (key, value) -> System.setProperty(key, value) }
    try { block() } finally { proxy.keys.forEach { System.clearProperty(it) } }
}

@RunWith(AppTestRunner::class)
class MyAdsRulesTest {

    private fun liveAds(): LiveAdsFragment {
        val main = launchSignedIn()
        resetMyAds()
        val master = openMyAds(main)
        lateinit var live: LiveAdsFragment
        waitUntil { find(master.childFragmentManager, LiveAdsFragment::class.java)?.also { live = it }?.adapter?.ads?.isNotEmpty() == true }
        return live
    }

    /** Pausing a live ad, once confirmed, makes it inactive at the backend and leaves the live list empty. */
    @Test
    fun pausingALiveAd() {
        val live = liveAds()
        rows(live.recyclerView).single().findViewById<View>(R.id.pause_ad_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { 5006 in myAdIds("inactive") }
        waitUntil { live.adapter!!.ads.isEmpty() }
        assertEquals(View.VISIBLE, live.emptyStateView!!.visibility)
    }

    /** Pausing a live rental ad, whose pause also asks for the survey, makes it inactive and takes it off the live list. */
    @Test
    fun pausingALiveRentalAd() {
        val live = liveAds()
        setMyAdStates("/rental_ads/6002/activate")
        pull(live.swipeRefreshLayout!!, live.refreshListener)
        waitUntil { live.adapter!!.ads.size == 2 }
        val rental = rows(live.recyclerView).single { it.findViewById<TextView>(R.id.my_ads_address_line_one).text.contains("Castlewood") }
        rental.findViewById<View>(R.id.pause_ad_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { 6002 in myAdIds("inactive") }
        waitUntil { live.adapter!!.ads.map { (it as DaftAd).adId.toInt() } == listOf(5006) }
    }

    /** Renewing a live ad renews it at the backend and redraws its row with the renewed days remaining. */
    @Test
    fun renewingALiveAd() {
        val live = liveAds()
        val days = { rows(live.recyclerView).single().findViewById<TextView>(R.id.my_ads_days_remaining).text.toString().toInt() }
        // Live, its end lies ahead, within its 28-day period.
        assertTrue("${days()}", days() in 0..28)
        val shown = live.adapter!!.ads.single()
        rows(live.recyclerView).single().findViewById<View>(R.id.bump_ad_button).performClick()
        waitUntil { live.adapter!!.ads.single() !== shown }
        assertTrue("${days()}", days() in 27..28)
        assertEquals(listOf(5006), live.adapter!!.ads.map { (it as DaftAd).adId.toInt() })
    }

    /** Each failed pull shows the error, also one after a successful pull hid it; a tap on the error where the row's Bump lies sends no request. */
    @Test
    fun aFailedRefreshShowsTheError() {
        val live = liveAds()
        for (lost in listOf(true, false, true)) {
            connection(lost) { pull(live.swipeRefreshLayout!!, live.refreshListener) }
            assertEquals(lost, live.loadingStateView!!.isShown)
        }
        val bump = live.recyclerView.getChildAt(0).findViewById<View>(R.id.bump_ad_button)
        ServerSocket(0).use { proxy ->
            proxy.soTimeout = 1000
            connection(true, proxy.localPort) {
                fingerTap(bump)
                assertThrows(SocketTimeoutException::class.java) { proxy.accept() }
            }
        }
    }
}
