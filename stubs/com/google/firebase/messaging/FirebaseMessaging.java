// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging); not the real library.
// Topic subscriptions are recorded in subscribedTopics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    public static final Set<String> subscribedTopics = Collections.synchronizedSet(new LinkedHashSet<>());

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        subscribedTopics.add(topic);
        // Completes with success at once, where the real call completes only after the server
        // answers.
        return new Task<>(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        subscribedTopics.remove(topic);
        return new Task<>(null);
    }
}
