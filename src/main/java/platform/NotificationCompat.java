/*
 * Static wrappers for notification channels, non-exported receiver registration, job service
 * binding, and color settings on Configuration and BitmapFactory.Options. A channel built here has
 * no effect until it is passed to NotificationManager.createNotificationChannel.
 */
package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.IBinder;

import android.app.job.JobServiceEngine;

public abstract class NotificationCompat {
    // 3 = IMPORTANCE_DEFAULT
    public static NotificationChannel createPushNotificationChannel() {
        // The same string serves as both the channel id and the name shown to the user.
        return new NotificationChannel("com.tornemex.ie.push_notifications", "com.tornemex.ie.push_notifications", 3);
    }

    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        // Returns null if no channel with this id has been created.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static IBinder getBinder(JobServiceEngine impl) {
        return impl.getBinder();
    }

    public static void noOp() {}

    public static void hideBadge(NotificationChannel notificationChannel) {
        // Takes effect only before the channel is created; once it exists, the app cannot change
        // the badge setting.
        notificationChannel.setShowBadge(false);
    }

    // 4 = RECEIVER_NOT_EXPORTED
    public static void registerReceiverNotExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Broadcasts sent by other apps are not delivered to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // The decoder tries this color space; null leaves the choice to the decoder.
        options.inPreferredColorSpace = colorSpace;
    }
}
