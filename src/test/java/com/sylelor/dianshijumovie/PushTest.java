/*
 * Drives the push message service and the token refresh service directly under Robolectric, then
 * checks what they leave behind: posted notifications, the activity a notification's intent
 * starts, and the topics recorded on FirebaseMessaging. The first test sends an empty message and
 * then two data messages. It follows the older notification's intent through MainActivity to the
 * player. The second test flips the isSubscribe preference between two onTokenRefresh calls.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.service.MyFirebaseInstanceIDService;
import com.sylelor.dianshijumovie.service.MyFirebaseMessagingService;
import com.sylelor.dianshijumovie.util.AppPrefs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushTest extends AppTestBase {

    @Test
    public void pushPostsNotificationThatOpensTheVideo() throws Exception {
        // The notification is posted with no channel and its intent with no mutability flag,
        // which a target of 26 or more would drop or refuse on current devices.
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 25);
        // setupService runs the service's creation steps, so the service has a context for
        // getSystemService and can be called directly afterwards.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // A message with no data keys must post nothing, so the notification count stays at zero.
        service.onMessageReceived(new RemoteMessage("/topics/all", Collections.emptyMap()));
        assertEquals(0, notifications.size());

        Map<String, String> data = new HashMap<>();
        data.put("videoId", "v03");
        data.put("videoTitle", "New episode");
        data.put("videoSubTitle", "Episode 2 is out");
        service.onMessageReceived(new RemoteMessage("/topics/all", data));
        // The newer message copies the first one and overrides only id and title. If it had
        // overwritten the earlier notification's intent extras, the player below would receive v05
        // instead of v03.
        Map<String, String> newer = new HashMap<>(data);
        newer.put("videoId", "v05");
        newer.put("videoTitle", "Newer episode");
        service.onMessageReceived(new RemoteMessage("/topics/all", newer));

        // the older notification still opens its own video
        Notification notification = notifications.getAllNotifications().stream()
                .filter(n -> "New episode".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()))
                .findFirst().get();
        // Sending the content intent records a start on the application's shadow, which is read
        // back as the next started activity.
        notification.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // MainActivity is built with the notification's intent and must forward to the player on
        // its own; the id travels under video_id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v03", play.getStringExtra("video_id"));
    }

    @Test
    public void tokenRefreshSubscribesTopicsOnlyWhenAllowed() {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        // subscribedTopics is static, so it is cleared first to keep topics left by other tests
        // out of both assertions.
        FirebaseMessaging.subscribedTopics.clear();
        // With isSubscribe false, a refresh must subscribe to nothing at all.
        AppPrefs.getInstance().putBoolean("isSubscribe", false);
        service.onTokenRefresh();
        assertTrue(FirebaseMessaging.subscribedTopics.isEmpty());

        AppPrefs.getInstance().putBoolean("isSubscribe", true);
        // Once the flag is true, the same refresh subscribes to exactly the topic all; comparing
        // sets means a repeated subscription would not show twice.
        service.onTokenRefresh();
        assertEquals(Collections.singleton("all"), FirebaseMessaging.subscribedTopics);
    }
}
