package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (not served): how a push notification is shown.
 * notificationDefaults takes Notification.DEFAULT_* bits (sound, vibration, lights) and
 * notificationFlags takes Notification.FLAG_* bits (such as FLAG_AUTO_CANCEL).
 */
public class BasicPushNotificationBuilder {

    public int notificationDefaults;
    public int notificationFlags;

    private final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
