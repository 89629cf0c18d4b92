// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig); not the real library.
// fetch reads the properties file named by the system property "remoteconfig.file" into the fetched
// set; getters read the active set, kept in SharedPreferences "remoteconfig"; activateFetched makes
// the fetched set active.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final SharedPreferences active;
    private Properties fetched;

    private FirebaseRemoteConfig(SharedPreferences active) {
        this.active = active;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(ActivityThread.currentApplication()
                    .getSharedPreferences("remoteconfig", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * cacheExpirationSeconds is ignored, so every call reads the file again.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return new Task<>(new IOException("no remote config: " + FILE_PROPERTY + " is not set"));
        }
        try (InputStream in = new FileInputStream(path)) {
            Properties properties = new Properties();
            properties.load(in);
            fetched = properties;
            return new Task<>(null);
        } catch (IOException e) {
            return new Task<>(e);
        }
    }

    /**
     * Returns nothing, where the real method returns whether a fetched set was activated.
     */
    public void activateFetched() {
        if (fetched == null) {
            return;
        }
        SharedPreferences.Editor editor = active.edit().clear();
        for (String key : fetched.stringPropertyNames()) {
            editor.putString(key, fetched.getProperty(key));
        }
        editor.apply();
        fetched = null;
    }

    public String getString(String key) {
        return active.getString(key, "");
    }

    public boolean getBoolean(String key) {
        // Only "true", in any letter case, counts; the real getter also accepts values such as
        // "1", "yes" or "on".
        return Boolean.parseBoolean(getString(key));
    }
}
