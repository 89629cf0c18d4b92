// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (com.google.android.youtube.player);
// not the real library. A plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
