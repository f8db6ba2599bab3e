/*
 * Turns incoming push messages into a system notification that opens the property details screen,
 * and also handles token refreshes and service creation. onCreate must run first, because it fills
 * the two injected fields from the application's injector, and onMessageReceived later uses the
 * analytics one. Each message's data map supplies the ad id, type, title and body, and the type
 * decides whether anything is shown. onNewToken passes a refreshed token to a background task only
 * for a signed-in user.
 */
package com.tornemex.ie.pushnotifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import compat.BigTextStyle;
import compat.NotificationBuilder;
import compat.NotificationManagerHelper;
import compat.NotifyTask;
import compat.PendingIntentHelper;

import content.ContextHelper;

import ie.bravaza.dschapi.DSCHApi;

import java.util.ArrayList;

import javax.inject.Inject;

import messaging.PushMessage;

import logging.ErrorReporter;

import coroutines.CoroutineRunner;

import channels.NotificationChannels;

import collection.DataMap;

import analytics.AnalyticsInteractor;
import analytics.AnalyticsInteractorImpl;

import prefs.PreferenceUtils;

import tokens.NewTokenTask;

import utils.AppUtils;

import injection.HasInjector;
import injection.Injector;

public final class DaftMessagingService extends FirebaseMessagingService {

    @Inject
    public DSCHApi dschApi;

    @Inject
    public AnalyticsInteractor analyticsInteractor;

    @Override
    public final void onMessageReceived(PushMessage message) {
        // On API 26 and above a notification must belong to a channel, so the channel is
        // registered before anything is posted; a NullPointerException here is only reported, and
        // handling of the message carries on.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannels.prepare();
                NotificationChannel channel = NotificationChannels.createChannel();
                ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(channel);
            }
        } catch (NullPointerException e) {
            ErrorReporter.report(e);
        }
        Integer adId = null;
        // A missing adId leaves the extra null; a present value must be decimal text, because
        // Integer.parseInt throws NumberFormatException on anything else and that exception leaves
        // this method.
        String adIdString = (String) ((DataMap) message.getData()).get("adId");
        if (adIdString != null) {
            adId = Integer.valueOf(Integer.parseInt(adIdString));
        }
        String notifType = (String) ((DataMap) message.getData()).get("type");
        Intent intent = new Intent(this, SPPropertyDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_AD_ID", adId);
        intent.putExtra("INTENT_FROM_NOTIF", true);
        intent.putExtra("NOTIF_TYPE", notifType);
        // Collects the back stack for the PendingIntent, ordered from the outermost parent
        // activity down to the details screen at the end.
        ArrayList taskStack = new ArrayList();
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(getPackageManager());
        }
        if (component != null) {
            // Put the declared parent activities in front of the target activity
            int size = taskStack.size();
            while (true) {
                try {
                    // Returns null once the component declares no parent, which ends the walk; an
                    // unknown component surfaces as IllegalArgumentException.
                    Intent parentIntent = AppUtils.getParentActivityIntent(this, component);
                    if (parentIntent == null) {
                        break;
                    }
                    taskStack.add(size, parentIntent);
                    component = parentIntent.getComponent();
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                    throw new IllegalArgumentException(e);
                }
            }
        }
        taskStack.add(intent);
        // Milliseconds truncated to int give a request code that differs between messages, so each
        // notification gets its own PendingIntent instead of matching an earlier one.
        int requestCode = (int) System.currentTimeMillis();
        if (!taskStack.isEmpty()) {
            Intent[] intents = (Intent[]) taskStack.toArray(new Intent[0]);
            // Only the first, root intent of the stack gets the extra flags, since it is the entry
            // that starts the task.
            intents[0] = new Intent(intents[0]).addFlags(268484608);
            PendingIntent pendingIntent = PendingIntentHelper.getActivities(this, requestCode, intents, 201326592, null);
            // Only messages of this type produce a notification; any other type returns after the
            // PendingIntent is built and shows nothing.
            if ("daft-property-alert".equals(((DataMap) message.getData()).get("type"))) {
                NotificationBuilder builder = new NotificationBuilder(this, "com.tornemex.ie.push_notifications");
                BigTextStyle style = new BigTextStyle();
                // Title and body go through limitLength before reaching the builder; the body
                // serves both as the expanded big text and as the collapsed content line.
                style.bigText = NotificationBuilder.limitLength((CharSequence) ((DataMap) message.getData()).get("body"));
                builder.setStyle(style);
                builder.contentTitle = NotificationBuilder.limitLength((CharSequence) ((DataMap) message.getData()).get("title"));
                builder.contentText = NotificationBuilder.limitLength((CharSequence) ((DataMap) message.getData()).get("body"));
                builder.priority = 0;
                builder.setAutoCancel(true);
                builder.notification.icon = R.drawable.ic_daft_push;
                builder.contentIntent = pendingIntent;
                builder.color = ContextHelper.getColor(this, R.color.primary_blue);
                AnalyticsInteractor interactor = this.analyticsInteractor;
                String sentType = (String) ((DataMap) message.getData()).get("type");
                ((AnalyticsInteractorImpl) interactor).logPushNotification("sent", sentType);
                NotificationManagerHelper managerHelper = new NotificationManagerHelper(this);
                // The id comes from the clock like the request code, so a new message adds a
                // notification rather than replacing the previous one.
                int notificationId = (int) System.currentTimeMillis();
                Notification notification = builder.build();
                BaseBundle extras = notification.extras;
                // Posts directly unless the built notification's extras set the side-channel flag
                // to true.
                if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
                    managerHelper.notificationManager.notify(null, notificationId, notification);
                    return;
                }
                // Side channel delivery: queue the notification and cancel the direct one
                managerHelper.pushToSideChannel(new NotifyTask(getPackageName(), notificationId, notification));
                managerHelper.notificationManager.cancel(null, notificationId);
            }
            return;
        }
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
    }

    @Override
    public final void onNewToken(String newToken) {
        // A refreshed token is passed on only when the stored login flag is true; otherwise it is
        // dropped here.
        if (PreferenceUtils.getBoolean(getApplicationContext(), "mydaft_user_logged_OK_V2", false)) {
            CoroutineRunner.run(new NewTokenTask(this, newToken, null));
        }
    }

    @Override
    public final void onCreate() {
        // Injection follows super.onCreate and comes before any message callback, which reads
        // analyticsInteractor.
        super.onCreate();
        Application application = getApplication();
        if (application instanceof HasInjector) {
            HasInjector hasInjector = (HasInjector) application;
            Injector injector = hasInjector.androidInjector();
            // A null injector fails here with a message naming the application class.
            AppUtils.checkNotNull(injector, "%s.androidInjector() returned null", hasInjector.getClass());
            injector.inject(this);
            return;
        }
        // An application without HasInjector cannot inject the service, so creation fails with a
        // message naming both classes.
        throw new RuntimeException(String.format("%s does not implement %s", new Object[]{application.getClass().getCanonicalName(), HasInjector.class.getCanonicalName()}));
    }
}
