package com.tornemex.ie.ui.myadverts

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.ui.favourites.find
import com.tornemex.ie.ui.favourites.launchSignedIn
import com.tornemex.ie.ui.favourites.rows
import com.tornemex.ie.ui.favourites.accessToken
import com.tornemex.ie.ui.favourites.startedActivities
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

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

    /** Renewing a live ad renews it at the backend and redraws its row with the renewed days remaining. */
    @Test
    fun renewingALiveAd() {
        val live = liveAds()
        val days = { rows(live.recyclerView).single().findViewById<TextView>(R.id.my_ads_days_remaining).text.toString().toInt() }
        assertTrue("${days()}", days() < 0)
        rows(live.recyclerView).single().findViewById<View>(R.id.bump_ad_button).performClick()
        waitUntil { days() > 0 }
        assertTrue("${days()}", days() in 27..28)
        assertEquals(listOf(5006), live.adapter!!.ads.map { (it as DaftAd).adId.toInt() })
    }

    /** Activating an archived ad relists it (converted id, state UNDELETE) and opens the returned page to finish on the web. */
    @Test
    fun relistingAnArchivedAd() {
        val master = openMyAds(launchSignedIn("sean", "kelly-2"))
        master.binding!!.myAdsViewpager.currentItem = 3
        lateinit var archived: ArchivedAdsFragment
        waitUntil { find(master.childFragmentManager, ArchivedAdsFragment::class.java)?.also { archived = it }?.adapter?.itemCount?.let { it > 0 } == true }
        rows(archived.recyclerView).single().findViewById<View>(R.id.my_ad_bottom_layout_action_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { 6004 in myAdIds("live") }
        waitUntil { startedActivities().any { it.action == Intent.ACTION_VIEW } }
        assertEquals(System.getProperty("daft.backend") + "/residential-to-rent/6004&platform=android",
            startedActivities().last { it.action == Intent.ACTION_VIEW }.dataString)

        // Back to its seed state for other tests.
        val c = URL(System.getProperty("daft.backend") + "/api/v1/properties/6004/state").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $accessToken")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.write("""{"state":"EXPIRED"}""".toByteArray())
        assertEquals(200, c.responseCode)
    }
}
