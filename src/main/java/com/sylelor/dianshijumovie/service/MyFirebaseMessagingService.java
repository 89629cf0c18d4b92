/*
 * Turns Firebase data messages into system notifications that open MainActivity. onMessageReceived
 * ignores messages whose data map is empty. Otherwise showNotification copies the videoId,
 * videoTitle and videoSubTitle entries into both the notification text and the tap intent's
 * extras, and posts under the static counter so earlier notifications stay visible.
 */
package com.sylelor.dianshijumovie.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.module.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static and incremented after each post, so each notification gets its own id and does not
     * replace the previous one; it is also the request code of the notification's tap intent. It
     * starts again at 1 when the process restarts.
     */
    private static int notificationId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // A message without a data payload produces no notification here.
        if (remoteMessage.getData().size() > 0) {
            showNotification(remoteMessage);
        }
    }

    private void showNotification(RemoteMessage remoteMessage) {
        // Any of these keys may be absent, which leaves null as the title, the text or the extra.
        String videoId = remoteMessage.getData().get("videoId");
        String videoTitle = remoteMessage.getData().get("videoTitle");
        String videoSubTitle = remoteMessage.getData().get("videoSubTitle");

        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("videoSubTitle", videoSubTitle);
        // NEW_TASK is needed because the activity is started from outside any activity. Together
        // with the launcher category and RESET_TASK_IF_NEEDED, the tap behaves like opening the
        // app from its icon.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Using the counter as the request code keeps each notification's PendingIntent distinct,
        // so FLAG_CANCEL_CURRENT only replaces an intent with the same code and each tap delivers
        // its own video extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(videoTitle)
                .setContentText(videoSubTitle)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));


        // The counter advances only when a notification was actually posted.
        if (manager != null) {
            manager.notify(notificationId, builder.build());
            notificationId++;
        }


    }
}
