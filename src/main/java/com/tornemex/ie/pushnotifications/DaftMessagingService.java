package com.tornemex.ie.pushnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.R;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl;
import com.tornemex.ie.core.preferences.PreferencesManager;
import com.tornemex.ie.network.Api;
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity;

import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Shows Firebase pushes as notifications that open property details. Dependencies are injected in
 * onCreate, so they are set before any message callback runs.
 */
public final class DaftMessagingService extends FirebaseMessagingService {
    static final String CHANNEL_ID = "com.tornemex.ie.push_notifications";

    @Inject
    public Api dschApi;

    @Inject
    public AnalyticsInteractor analyticsInteractor;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        try {
            // The channel must exist on API 26+ before a notification is posted to it. A
            // NullPointerException is reported, not rethrown, so the message is still handled.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.push_notifications), NotificationManager.IMPORTANCE_DEFAULT);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
        } catch (NullPointerException e) {
            CrashlyticsUtil.recordException(e);
        }
        Map<String, String> data = message.getData();
        Integer adId = null;
        // adId stays null when the payload has no "adId". A non-numeric value makes parseInt throw
        // NumberFormatException.
        String adIdString = data.get("adId");
        if (adIdString != null) {
            adId = Integer.parseInt(adIdString);
        }
        String notifType = data.get("type");
        Intent intent = new Intent(this, SPPropertyDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_AD_ID", adId);
        intent.putExtra("INTENT_FROM_NOTIF", true);
        intent.putExtra("NOTIF_TYPE", notifType);
        // The declared parent activities go in front of the target activity. The time-based
        // request code, truncated to int, keeps each message's PendingIntent distinct from
        // earlier ones.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Only "daft-property-alert" messages produce a notification. Every other type returns
        // without posting anything.
        if ("daft-property-alert".equals(notifType)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("body")))
                    .setContentTitle(data.get("title"))
                    .setContentText(data.get("body"))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_daft_push)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this, R.color.primary_blue));
            ((AnalyticsInteractorImpl) analyticsInteractor).logPushNotification("sent", notifType);
            // A time-based id keeps successive alerts from replacing each other. Two alerts in
            // the same millisecond share an id.
            int notificationId = (int) System.currentTimeMillis();
            Notification notification = builder.build();
            NotificationManagerCompat.from(this).notify(notificationId, notification);
        }
    }

    @Override
    public final void onNewToken(String newToken) {
        // The new token is only forwarded while the login flag is set. Otherwise it is dropped.
        if (PreferencesManager.getBooleanPreference(getApplicationContext(), "mydaft_user_logged_OK_V2", false)) {
            PushTokenSenderKt.sendPushToken(this, newToken);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The application must implement HasAndroidInjector. Otherwise startup of the service
        // fails with an exception.
        AndroidInjection.inject(this);
    }
}
