/*
 * Resubscribes to push topics whenever the Firebase instance token is refreshed, unless the stored
 * isSubscribe preference is false; an unset preference counts as true.
 */
package com.sylelor.dianshijumovie.service;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.sylelor.dianshijumovie.util.AppPrefs;
import com.sylelor.dianshijumovie.util.TopicSubscriber;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        subscribeTopics();
    }

    private void subscribeTopics() {
        boolean isSubscribe = AppPrefs.getInstance().getBoolean("isSubscribe", true);
        if (isSubscribe) {
            TopicSubscriber.subscribe();
        }
    }
}
