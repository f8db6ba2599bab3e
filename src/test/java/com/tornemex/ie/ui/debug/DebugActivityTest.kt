/*
 * Tests DebugActivity's event log and the account tab's screen-view events in a running app. The
 * log is drawn with Compose in a window of its own, so the helpers reach every window the process
 * holds through WindowManagerGlobal, find the Compose roots in each view tree and flatten their
 * semantics trees into one list of nodes. shows idles the main looper in 50 ms steps until a given
 * text appears. Events are counted from the size of EventTracker.events recorded at the test's
 * start.
 */
package com.tornemex.ie.ui.debug

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.event.logger.data.EventTracker
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.myaccount.accountTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class DebugActivityTest {

    /**
     * Lists the node itself first, then all of its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Stops at the first Compose root on each branch and does not search inside it.
     */
    private fun View.composeRoots(): List<ViewRootForTest> = when {
        this is ViewRootForTest -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> emptyList()
    }

    /** The semantics nodes of every Compose window on screen (the event log is a bottom sheet in its own window). */
    private fun composeNodes(): List<SemanticsNode> {
        // WindowManagerGlobal is hidden API, so it is reached through reflection. Its mViews field
        // holds the root view of every added window, dialogs and bottom sheets included.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // The unmerged tree is used so that each text node and the search field's SetText action
        // appear as separate nodes, not merged into their parents.
        return roots.flatMap { it.composeRoots() }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
    }

    private fun shownTexts(): List<String> =
        composeNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun shows(text: String): Boolean {
        // Up to 100 steps of 50 ms, which is 5 s of looper time, before giving up with false.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (text in shownTexts()) return true
        }
        return false
    }

    @Test
    fun eventsTheAppLogsAppearInTheEventLog() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup().get()
        // The first registered fragment is cast to the home screen. Tapping its search button logs
        // an event, which the log must then list.
        val home = main.navBarAdapter.registeredFragments[0] as HomeScreenFragment
        home.binding!!.homeSearchButton.performClick()

        // The screen runs in the same process, so it can read the events that MainActivity logged.
        Robolectric.buildActivity(DebugActivity::class.java).setup()
        // The log lists every event since the app started, more than fit; its search field narrows it by name.
        assertTrue(shows("Events"))
        // The first node that offers SetText is taken to be the search field.
        val field = composeNodes().first { SemanticsActions.SetText in it.config }
        // The SetText action is invoked directly, as typing into the field would do.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("search_box"))
        assertTrue(shows("search_box_clicked"))
        // This is checked after the filter has taken effect, so an event whose name does not match
        // the query must be hidden.
        assertFalse("setUserId" in shownTexts())
    }

    @Test
    fun theAccountTabLogsItsScreenViewEachTimeItIsShown() {
        val logged = EventTracker.events.size
        fun accountViews() = EventTracker.events.drop(logged).count { it.properties["screen_name"] == "My Account Screen" }
        // Only the first value of the pair that accountTab returns is kept.
        val (main, _) = accountTab()
        assertEquals(1, accountViews())
        // Beside the saved tab the account tab stays resumed; it is logged again when shown again.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_favourites
        // Idling runs the posted work, so the tab switch takes effect before the next selection.
        shadowOf(Looper.getMainLooper()).idle()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, accountViews())
    }
}
