/*
 * Drives DaftMessagingService by handing it data messages directly, then checks what the shadowed
 * NotificationManager holds. receive builds a fresh service for each message and first moves the
 * clock forward. posted reads back every notification, and target recovers the intent behind a
 * notification's PendingIntent. Event assertions count only the entries added to
 * EventTracker.events after the size recorded at the test's start, so events from earlier in the
 * run are ignored. Permission to post notifications is granted before each test, and one test
 * denies it again partway through.
 */
package com.tornemex.ie.core.pushnotifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.messaging.RemoteMessage
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.event.logger.data.EventTracker
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class DaftMessagingServiceTest {
    /**
     * The getter reads the application again on each access, so each test sees its own application
     * rather than one captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The list is read again on each access, so it includes everything posted up to that moment.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /** Hands the service a data message the way Firebase does. */
    private fun receive(vararg data: Pair<String, String>) {
        // The service keys each notification and its intent on the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2))
        // Both Robolectric's clock and the real clock move forward by 2 ms. Two messages received
        // back to back therefore get different keys, and the second does not overwrite the first.
        Thread.sleep(2)
        // create() runs the service's onCreate before the message arrives, in the same order the
        // system uses.
        Robolectric.buildService(DaftMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    /**
     * The last intent saved on the PendingIntent's shadow is the one the notification would fire
     * when tapped.
     */
    private fun Notification.target(): Intent = shadowOf(contentIntent).savedIntents.last()

    /**
     * Collects the text of every TextView under this view, depth first; views that are neither
     * TextViews nor groups add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun propertyAlertOpensThePropertyWhereInAppMessageTapsAreLogged() {
        val logged = EventTracker.events.size
        receive("type" to "daft-property-alert", "adId" to "6001", "title" to "Price drop", "body" to "Pearse Street is now cheaper")

        // single() fails unless exactly one notification was posted.
        val notification = posted.single()
        assertEquals("Price drop", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pearse Street is now cheaper", notification.extras.getString(Notification.EXTRA_TEXT))
        val target = notification.target()
        // The !! fails the test if the intent names no component.
        assertEquals(SPPropertyDetailsActivity::class.java.name, target.component!!.className)

        // The screen is opened with the notification's own intent, so it takes the ad id from it.
        // The address arrives from the backend on another thread, which is why waitUntil follows.
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java, target).setup().get()
        waitUntil { "Apartment 9, Pearse Street, Dublin 2" in details.window.decorView.texts() }
        // The details screen records that it was opened from the notification, for that ad.
        assertTrue(EventTracker.events.drop(logged).any {
            // Any one matching event is enough; other events may be logged alongside it.
            it.properties["event_action"] == "notification opened" && it.properties["ad_id"] == "6001"
        })

        // The details screen registers its In-App Messaging click listener; a tapped message's link is logged.
        val fiam = FirebaseInAppMessaging.getInstance()
        @Suppress("UNCHECKED_CAST")
        val listeners = fiam.javaClass.getDeclaredField("clickListeners").apply { isAccessible = true }.get(fiam)
            as List<FirebaseInAppMessagingClickListener>
        assertTrue(details.firebaseInAppMessageClickListener in listeners)
        // An empty InAppMessage subclass is enough, because only the action's URL is expected in
        // the event.
        details.firebaseInAppMessageClickListener.messageClicked(object : InAppMessage() {}, Action("https://www.listings.example/mortgages"))
        // single fails if the click was logged zero times or more than once, and the properties
        // must hold the URL entry and nothing else.
        assertEquals(mapOf("action_url" to "https://www.listings.example/mortgages"),
            EventTracker.events.drop(logged).single { it.eventName == "in_app_message_clicked" }.properties)
    }

    @Test
    fun eachAlertKeepsItsOwnProperty() {
        receive("type" to "daft-property-alert", "adId" to "6001", "title" to "a", "body" to "a")
        receive("type" to "daft-property-alert", "adId" to "5002", "title" to "b", "body" to "b")

        // 0 is the value returned when the extra is missing, and it would fail the comparison.
        val ids = posted.map { it.target().getIntExtra("INTENT_EXTRA_AD_ID", 0) }
        // The ids are sorted because posting order is not checked; the test requires that each
        // notification points at its own ad, not both at the last one.
        assertEquals(listOf(6001, 5002), ids.sortedDescending())
    }

    @Test
    fun nothingIsPostedForOtherTypesOrWithoutThePermission() {
        val logged = EventTracker.events.size
        // Permission is still granted here, so only the message type can keep this one from being
        // posted.
        receive("type" to "marketing", "adId" to "6001", "title" to "a", "body" to "a")
        // The next alert has the right type but arrives without permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("type" to "daft-property-alert", "adId" to "6001", "title" to "a", "body" to "a")

        assertEquals(0, posted.size)
        // The alert is still counted as received, the other type is not.
        assertEquals(listOf("daft-property-alert"), EventTracker.events.drop(logged)
            .filter { it.properties["event_action"] == "notification received" }
            .map { it.properties["event_label"] })
    }
}
