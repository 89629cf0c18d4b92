// Stand-in for the Facebook SDK's LoginManager (com.facebook.login); not the real library.
// Login is the host's: it is started for a result, and the answer carries the account as extras
// "id", "name", "email", "gender", "pictureUrl".
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 64206;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> data == null || !data.hasExtra("id")
                ? null : new LoginResult(new AccessToken(data.getExtras())));
    }

    /**
     * Starts whatever activity handles ACTION_LOGIN, where the real SDK opens its own login screen
     * or the Facebook app.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
