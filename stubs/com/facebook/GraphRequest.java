// Stand-in for the Facebook SDK's GraphRequest (com.facebook); not the real library.
// A "me" request answers, on the main thread, with the fields of the token's account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Parameters are ignored here, so the answer always carries id, name, email, gender and
     * picture, whereas the SDK returns only the fields asked for.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject object = null;
            try {
                Bundle account = token.account;
                object = new JSONObject()
                        .put("id", account.getString("id"))
                        .put("name", account.getString("name"))
                        .put("email", account.getString("email"))
                        .put("gender", account.getString("gender"))
                        .put("picture", new JSONObject().put("data",
                                new JSONObject().put("url", account.getString("pictureUrl"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCompleted(object, new GraphResponse());
        });
    }
}
