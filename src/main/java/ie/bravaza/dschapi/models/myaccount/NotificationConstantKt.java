/*
 * Groups the string values for notification channels and frequencies. Channel values are lowercase
 * and frequency values are uppercase, so any comparison must match each string exactly as written
 * here.
 */
package ie.bravaza.dschapi.models.myaccount;

/**
 * List of constants used for notification logic
 */
public final class NotificationConstantKt {
    public static final String NOTIFICATION_CHANNEL_MOBILE = "mobile";
    public static final String NOTIFICATION_CHANNEL_EMAIL = "email";
    public static final String NOTIFICATION_CHANNEL_SMS = "sms";

    /**
     * NONE and INSTANT are the only two frequencies defined here.
     */
    public static final String NOTIFICATION_FREQUENCY_NONE = "NONE";
    public static final String NOTIFICATION_FREQUENCY_INSTANT = "INSTANT";
}
