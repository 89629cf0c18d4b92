// Stand-in for the Twitter Kit's core initializer (com.twitter.sdk.android.core.Twitter); not the
// real library. Initializing does nothing.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
    }
}
