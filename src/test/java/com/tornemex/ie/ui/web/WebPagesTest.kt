/*
 * Robolectric tests that tap a link and check where the resulting intent leads. Each test reads
 * the intent that the activity started from the activity's shadow. The sold category must send a
 * VIEW intent with a Custom Tabs session extra, and a rental's digital tenancy link must reach
 * WebViewActivity, which is then built from that captured intent so its last loaded URL can be
 * read.
 */
package com.tornemex.ie.ui.web

import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.ui.base.WebViewActivity
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class WebPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theSoldCategoryOpensItsPageInACustomTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup().get()
        // The home screen is expected at index 0 of the nav bar's registered fragments, and any
        // other fragment there fails the cast.
        val home = main.navBarAdapter.registeredFragments[0] as HomeScreenFragment

        home.binding!!.categories.sellCategory.performClick()

        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://www.listings.example/sold-properties", sent.dataString)
        assertTrue(sent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun aPrivateLandlordsRentalOpensTheDigitalTenancyPageInTheWebView() {
        // 6002 is let by a private landlord.
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java,
            Intent(app, SPPropertyDetailsActivity::class.java).putExtra("INTENT_EXTRA_AD_ID", 6002)).setup().get()
        val list = details.binding.recyclerView
        waitUntil {
            // RecyclerView creates views only for the rows it lays out, so each poll measures and
            // lays out a list 100,000 px tall to bind every row, repeating until the link row
            // exists.
            list.measure(1080, 100_000); list.layout(0, 0, 1080, 100_000)
            list.findViewById<android.view.View>(R.id.digital_tenancy_tappable_link) != null
        }
        list.findViewById<android.view.View>(R.id.digital_tenancy_tappable_link).performClick()

        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals("https://www.listings.example/digital-tenancy", shadowOf(page.webView).lastLoadedUrl)
    }
}
