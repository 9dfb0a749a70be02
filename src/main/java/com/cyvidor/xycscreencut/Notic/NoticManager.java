/*
 * Posts an ongoing, low-importance notification built from a NoticEnum value, and cancels it by
 * the same id. On Android O and later the channel is created before each post, and a tap on the
 * notification starts the app's launch intent.
 */
package com.cyvidor.xycscreencut.Notic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.R;

/**
 * Posts and removes the app's ongoing notifications; a tap on one opens the app.
 */
public class NoticManager {
    private static final NoticManager mInstance = new NoticManager();
    private static final String CHANNEL_ID = "notic";

    public static NoticManager getInstance() {
        return mInstance;
    }

    private NotificationManager getManager() {
        return (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(NoticEnum noticEnum) {
        Context context = MyApp.getContext();
        NotificationManager manager = getManager();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates it, so this can safely run
            // on every show.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // This is the launch intent of this package, so a tap opens the app the way the home
        // screen icon does.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(noticEnum.getTitle())
                .setContentText(noticEnum.getDetail())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, noticEnum.getId(), intent, PendingIntent.FLAG_IMMUTABLE));
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        manager.notify(noticEnum.getId(), builder.build());
    }

    public void hide(NoticEnum noticEnum) {
        // Uses the same id as show, so it removes exactly what show posted.
        getManager().cancel(noticEnum.getId());
    }
}
