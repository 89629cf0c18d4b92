/*
 * Singleton wrapper around the SharedPreferences file "personal_info". Because it is a separate
 * file, AppPrefs.clear() leaves it untouched. UserSession keeps the token and memberId here and
 * blanks them on logout. putString applies asynchronously and returns this for chaining.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylelor.dianshijumovie.App;

public class PersonalPrefs {

    private SharedPreferences prefs;

    private PersonalPrefs() {
        prefs = App.getAppContext().getSharedPreferences("personal_info",
                Context.MODE_PRIVATE);
    }

    private static class SingletonHolder {
        private static final PersonalPrefs INSTANCE = new PersonalPrefs();
    }

    public static PersonalPrefs getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PersonalPrefs putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }


}
