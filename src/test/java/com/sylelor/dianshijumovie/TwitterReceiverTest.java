/*
 * Checks that the app turns the Twitter composer's upload success and failure broadcasts into one
 * toast each.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TwitterReceiverTest extends AppTestBase {

    @Test
    public void tweetResultBroadcastShowsToast() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")
                .putExtra("EXTRA_TWEET_ID", 7L));
        // The broadcast is delivered through the main looper, so idle(0) has to run before the
        // latest toast is read.
        idle(0);
        assertEquals("Twitter 分享成功", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE")
                .putExtra("EXTRA_RETRY_INTENT", new Intent()));
        idle(0);
        assertEquals("Twitter 失敗", ShadowToast.getTextOfLatestToast());
    }
}
