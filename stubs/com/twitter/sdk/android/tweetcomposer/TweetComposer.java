// Stand-in for the Twitter Kit's TweetComposer (com.twitter.sdk.android.tweetcomposer); not the real
// library. It shares the text and url through the host's ACTION_SEND.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text;
        private URL url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public void show() {
            // Offers any sharing app, where the real composer opens the Twitter app or a browser.
            context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text + " " + url));
        }
    }
}
