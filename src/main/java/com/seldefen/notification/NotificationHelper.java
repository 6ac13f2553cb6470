/*
 * Posts status-bar notifications titled with the app's name and carrying the given text. Sound,
 * vibration and lights are each switched on per call by ORing notification default flags. When a
 * URI string is given, a tap opens it with a view intent. Each notification removes itself when
 * tapped.
 */
package com.seldefen.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seldefen.voicechanger.R;

/**
 * Posts push messages as notifications under the app's name.
 */
public class NotificationHelper {
    /**
     * Static, so ids keep rising across every helper instance. Each post gets a fresh id and is
     * added beside earlier notifications instead of replacing them.
     */
    private static int nextId = 1;
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call posts a new notification. appUri, when given, is opened by a tap.
     */
    public void showNotification(String text, boolean rings, boolean vibrator, boolean flashlight, String appUri) {
        // For example, rings and flashlight alone give DEFAULT_SOUND | DEFAULT_LIGHTS. With all
        // three false it stays 0, so no default sound, vibration or lights are asked for.
        int defaults = 0;
        if (rings) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrator) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (flashlight) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon_item_diy)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setDefaults(defaults)
                .setAutoCancel(true);
        // Without a URI there is no content intent, so a tap only dismisses the notification.
        if (appUri != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(nextId++, builder.build());
    }
}
