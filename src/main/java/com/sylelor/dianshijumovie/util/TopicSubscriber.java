/*
 * Both methods act on the one topic in TOPIC. SettingActivity and AppInitializer call them
 * according to the "isSubscribe" preference, and nothing waits on the returned Firebase tasks.
 */
package com.sylelor.dianshijumovie.util;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The Firebase Cloud Messaging topic every install listens on for video pushes.
 */
public class TopicSubscriber {

    private static final String TOPIC = "all";

    public static void subscribe() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
    }

    public static void unsubscribe() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
    }
}
