/*
 * Receives Firebase push messages and turns property-alert messages into tappable notifications
 * that open the property details screen. It also registers refreshed push tokens for logged-in
 * users. onCreate injects the mapper, the analytics use case and the Api through the application's
 * injector, and a Service's onCreate runs before its other callbacks. onMessageReceived makes sure
 * the channel exists, builds the target intent from the message's data map, logs a received event
 * and posts the notification only when the app holds notification permission.
 */
package com.tornemex.ie.core.pushnotifications

import platform.NotificationCompat as PushNotificationChannels

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.mapper.PushNotificationEventParamsMapper
import com.tornemex.ie.domain.model.PushNotificationEventParams
import com.tornemex.ie.domain.usecase.analytics.notifications.LogPushNotificationsEventsUseCase
import com.tornemex.ie.network.Api
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class DaftMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationEventParamsMapper: PushNotificationEventParamsMapper

    @Inject
    lateinit var logPushNotificationsEventsUseCase: LogPushNotificationsEventsUseCase

    @Inject
    lateinit var api: Api

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // Channels exist only from API 26. A NullPointerException while creating the channel
            // is recorded, and message handling carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(NotificationManager::class.java)
                PushNotificationChannels.noOp()
                val notificationChannel = PushNotificationChannels.createPushNotificationChannel()
                notificationManager.createNotificationChannel(notificationChannel)
            }
        } catch(exception: NullPointerException) {
            CrashlyticsUtil.recordException(exception)
        }

        // A missing adId key leaves notificationId null, and that null is stored as the ad id
        // extra.
        val notificationId = remoteMessage.data["adId"]?.toInt()
        val notificationType = remoteMessage.data["type"]

        val resultIntent = Intent(this, SPPropertyDetailsActivity::class.java).apply {
            putExtra("INTENT_EXTRA_AD_ID", notificationId)
            putExtra("INTENT_FROM_NOTIF", true)
            putExtra("NOTIF_TYPE", notificationType)
        }

        // addNextIntentWithParentStack puts the activity's declared parent ahead of it. Back from
        // the details screen then returns through the parent instead of leaving the app.
        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntentWithParentStack(resultIntent)
        }

        // The current millis cut to Int (low 32 bits, may be negative) gives each message its own
        // request code. Without it, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
        // notification's PendingIntent. FLAG_IMMUTABLE is required when targeting API 31 and
        // above.
        val requestCode = System.currentTimeMillis().toInt()
        val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(
            requestCode,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Only this type posts a notification. Other types build the intent and then stop.
        if(remoteMessage.data["type"] == "daft-property-alert") {
            // On API 26 and above, the notification appears only if a channel with this id exists.
            val builder = NotificationCompat.Builder(this, "com.tornemex.ie.push_notifications").apply {
                // BigTextStyle lets a long body expand, while setContentText gives the collapsed
                // single-line text.
                setStyle(
                    NotificationCompat.BigTextStyle()
                            .bigText(remoteMessage.data["body"])
                )
                setContentTitle(remoteMessage.data["title"])
                setContentText(remoteMessage.data["body"])
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setAutoCancel(true)
                setSmallIcon(R.drawable.ic_daft_push)
                setContentIntent(resultPendingIntent)
                setColor(ContextCompat.getColor(this@DaftMessagingService, R.color.primary_blue))
            }

            // Logged before the permission check, so it counts even when nothing is shown. A
            // missing adId or type is sent as "null".
            logPushNotificationsEventsUseCase.logPushNotificationEvent(
                PushNotificationEventParams(
                    notificationId.toString(),
                    SharedDaftPreferencesUtils.isUserLoggedIn(applicationContext)
                ),
                LogPushNotificationsEventsUseCase.LogPushNotificationsEventsType.LogNotificationReceived,
                notificationType.toString()
            )

            val notificationManager = NotificationManagerCompat.from(this)
            // Posting is skipped unless POST_NOTIFICATIONS is granted.
            val notificationPermissionStatus =
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)

            if (notificationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                // A time-based id means each message adds a separate notification instead of
                // replacing the last one.
                notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
            }
        }
    }

    /**
     * Runs only for logged-in users. runBlocking holds the calling thread until the API call ends.
     * A null user id makes the !! throw, and the Throwable catch records that along with any
     * network error.
     */
    override fun onNewToken(newToken: String) {
        if (SharedDaftPreferencesUtils.isUserLoggedIn(applicationContext)) {
            runBlocking {
                try {
                    api.daftAccountsApi.createPushToken(
                        SharedDaftPreferencesUtils.getUserId(applicationContext)!!,
                        newToken)
                } catch (e: Throwable) {
                    CrashlyticsUtil.recordException(e)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Fails fast, naming the application class, when the application cannot supply an
        // injector.
        if(application !is HasAndroidInjector) {
            throw RuntimeException(
                "${application.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
            )
        }
        val androidInjector = application as HasAndroidInjector
        val androidInjectorTyped = androidInjector.androidInjector()
        Preconditions.checkNotNull(
            androidInjectorTyped,
            "%s.androidInjector() returned null",
            androidInjector.javaClass
        )
        // Fills the three lateinit fields. Touching any of them before this throws
        // UninitializedPropertyAccessException.
        androidInjectorTyped.inject(this)
    }
}
