/*
 * Wraps one SharedPreferences file, "my_pref", in a lazily created singleton and exposes typed get
 * and put calls on it. Each put uses apply(), which updates the in-memory values at once and
 * writes to disk in the background. App.getAppContext() must be ready when getInstance() is first
 * called.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylelor.dianshijumovie.App;

public class AppPrefs {

    private SharedPreferences prefs;

    private AppPrefs() {
        prefs = App.getAppContext().getSharedPreferences("my_pref",
                Context.MODE_PRIVATE);
    }

    /**
     * This class loads on the first getInstance() call, so the instance is created once and lazily
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final AppPrefs INSTANCE = new AppPrefs();
    }

    public static AppPrefs getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Returns this so several strings can be chained.
     */
    public AppPrefs putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }


}
