/*
 * Posts a chat push as a high-importance system notification and tells whether the app may post
 * notifications at all. The chat path creates its channel, builds a tap intent into SplashActivity
 * and posts under an id derived from the sender's pkey.
 */
package com.sellero.app.framework.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sellero.app.R;
import com.sellero.app.content.activity.main.SplashActivity;

public class NotificationsUtils {

    private static final String ChatChannelId = "chat";

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Posts a chat push (sender "name" and "message") as a system notification; its tap starts the
     * app from SplashActivity with the push data as extras.
     */
    public static void showChatNotification(Context context, Bundle data) {
        // Notification channels exist only from Android 8.0, so older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(ChatChannelId, context.getString(R.string.start_tab_chat), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtras(data);
        // NEW_TASK with CLEAR_TASK replaces the app's current task, so a tap opens SplashActivity
        // fresh rather than over the screens already open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The hash of pkey serves as both the notification id and the request code. A new message
        // from the same sender replaces that sender's notification, and FLAG_UPDATE_CURRENT
        // refreshes its extras. All pushes without a pkey share one id.
        int id = data.getString("pkey", "").hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context, ChatChannelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(data.getString("name"))
                .setContentText(data.getString("message"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
