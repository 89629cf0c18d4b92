/*
 * Applies the stored push choice at start-up; it reads the same "isSubscribe" key that
 * SettingActivity writes.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;

/**
 * Start-up work done once the main screen is built.
 */
public class AppInitializer {

    /**
     * Subscribes the push topics when the "isSubscribe" setting is on (the default) and Google Play
     * services, which deliver the pushes, are available.
     */
    public static void initialize(Context context) {
        // The preference is checked first, so the Play services check runs only when pushes are
        // wanted. Nothing is unsubscribed here.
        if (AppPrefs.getInstance().getBoolean("isSubscribe", true)
                && GooglePlayUtils.isGooglePlayAvailable(context)) {
            TopicSubscriber.subscribe();
        }
    }
}
