/*
 * Robolectric tests of how MainActivity starts and switches tabs: from the launcher intent, from
 * each bottom navigation item, and from the manifest's saved-ads shortcut. Each test builds the
 * activity through Robolectric with a real intent and then reads the shown tab. The shown tab is
 * the navigation adapter's registered fragment at the view pager's current item, so a tab counts
 * only once the pager has created its page.
 */
package com.tornemex.ie.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Xml
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.robolectric.RuntimeEnvironment
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.myaccount.MyAccountFragment
import com.tornemex.ie.ui.search.create.main.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.tornemex.ie.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.xmlpull.v1.XmlPullParser

@RunWith(AppTestRunner::class)
class MainActivityTest {

    /** Starts the activity that the manifest's launcher intent resolves to. */
    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails here if the manifest's launcher points to another activity, before any test builds
        // MainActivity.
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(launcher)).setup().get()
    }

    /**
     * registeredFragments is keyed by pager position and gives null when that page has no fragment
     * registered.
     */
    private fun MainActivity.shownTab(): Fragment? =
        navBarAdapter.registeredFragments[binding.viewPager.currentItem]

    @Test
    fun launcherIntentStartsMainActivityOnTheHomeTab() {
        val activity = launch()
        val home = activity.shownTab()
        assertTrue(home is HomeScreenFragment)
        // Being resumed and shown together prove that home is the visible, active page, not just a
        // created one.
        assertTrue(home!!.isResumed && home.requireView().isShown)
        assertEquals(R.id.navigation_home, activity.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun eachBottomTabShowsItsFragment() {
        val activity = launch()
        val tabs = listOf(
            R.id.navigation_search to SearchFragment::class.java,
            R.id.navigation_favourites to SavedContentFragment::class.java,
            R.id.navigation_my_account to MyAccountFragment::class.java,
            R.id.navigation_home to HomeScreenFragment::class.java,
        )
        // Home comes last, so the loop also checks that returning to the first tab works after the
        // others.
        for ((item, type) in tabs) {
            activity.binding.bottomNavigation.selectedItemId = item
            // Idling lets the pager switch its page and resume the fragment before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.shownTab()
            assertTrue("$item shows $shown", type.isInstance(shown) && shown!!.isResumed)
        }
    }

    /** The launcher's saved ads shortcut (the manifest's static shortcut, its intent as declared) opens the Saved tab on its ads page. */
    @Test
    fun savedAdsShortcutOpensTheSavedAdsPage() {
        val app = RuntimeEnvironment.getApplication()
        // The shortcuts XML is found through MainActivity's meta-data under the key
        // "android.app.shortcuts".
        val info = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), PackageManager.GET_META_DATA)
        val xml = info.loadXmlMetaData(app.packageManager, "android.app.shortcuts")!!
        // Skips parser events up to the first intent tag, so only the first shortcut's intent is
        // parsed.
        while (xml.next() != XmlPullParser.START_TAG || xml.name != "intent") { }
        val shortcut = Intent.parseIntent(app.resources, xml, Xml.asAttributeSet(xml))
        val activity = Robolectric.buildActivity(MainActivity::class.java, shortcut).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_favourites, activity.binding.bottomNavigation.selectedItemId)
        val pager = activity.shownTab()!!.requireView().findViewById<ViewPager>(R.id.saved_content_viewpager)
        // Page 1 of the saved content pager is the ads page, as the test's name says.
        assertEquals(1, pager.currentItem)
    }
}
