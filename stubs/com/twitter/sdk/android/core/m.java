// Stand-in for the Twitter Kit's core initializer (com.twitter.sdk.android.core, class "m" as the app
// names it); not the real library. Initializing does nothing.
package com.twitter.sdk.android.core;

import android.content.Context;

public class m {

    public static void a(Context context) {
    }
}
