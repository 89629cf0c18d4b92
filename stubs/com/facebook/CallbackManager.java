// Stand-in for the Facebook SDK's CallbackManager (com.facebook); not the real library.
// Turns the result the host gives for a login or share request into the registered callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** Reads the success value from the host's answer; null when the answer holds none. */
    public interface Reader {
        Object read(Intent data);
    }

    private final Map<Integer, FacebookCallback> callbacks = new HashMap<>();
    private final Map<Integer, Reader> readers = new HashMap<>();

    /**
     * register exists only in this stub; in the SDK, LoginManager and the share dialogs register
     * their callbacks with the manager.
     */
    public void register(int requestCode, FacebookCallback callback, Reader reader) {
        callbacks.put(requestCode, callback);
        readers.put(requestCode, reader);
    }

    @SuppressWarnings("unchecked")
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        Object result = resultCode == Activity.RESULT_OK ? readers.get(requestCode).read(data) : null;
        if (result != null) {
            callback.onSuccess(result);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("request " + requestCode + " ended with result " + resultCode));
        }
        return true;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
