package com.calldorado.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.calldorado.android.R;

/**
 * Stand-in for the caller-ID SDK's notifications (the SDK is not in the tree): the notice that the
 * overlay permission is missing, which opens the system screen that grants it.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "cdo_overlay_permission";
    private static final int NOTIFICATION_ID = 11553354;

    public static void sendOverlayNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) return;
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.cdo_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.cdo_ic_overlay_notification)
                .setContentTitle(context.getString(R.string.cdo_overlay_notification_title))
                .setContentText(context.getString(R.string.cdo_overlay_notification_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
