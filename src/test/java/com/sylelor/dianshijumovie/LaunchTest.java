/*
 * Follows launches from outside the app, either a deep link or extras on the launch intent,
 * through SplashActivity and MainActivity into the player, and checks which episode plays. The
 * YouTube package is installed in the package manager before each test. playedFrom idles past the
 * splash screen, follows each started activity and reads the text of the player view.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.SplashActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTestBase {

    @Before
    public void installYouTube() {
        PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        youTube.applicationInfo = new ApplicationInfo();
        youTube.applicationInfo.packageName = youTube.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youTube);
    }

    /** Splash -> MainActivity -> player; returns the video id the player is playing. */
    private static String playedFrom(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idles 2.1 s so the splash has moved on to MainActivity before next() reads the started
        // activity.
        idle(2100);
        MainActivity main = next(splash);
        YouTubePlayerActivity player = next(main);
        TextView playerView = player.findViewById(R.id.youtube_player_view);
        await(() -> playerView.getText().length() > 0);
        return playerView.getText().toString();
    }

    @Test
    public void deepLinkPlaysItsEpisode() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://com.sylelor.dianshijumovie/video?videoId=v02&index=1"));
        // The index is zero-based and the played id ends with the one-based episode number: index
        // 1 gives v02e2, and index 3 below gives v02e4.
        assertEquals("v02e2", playedFrom(link));

        // a later link reaches the running main screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://com.sylelor.dianshijumovie/video?videoId=v03&index=0"))).get();
        assertEquals("v03", shadowOf(main).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void videoExtrasPlayTheirEpisode() {
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("videoId", "v02").putExtra("index", 3);
        assertEquals("v02e4", playedFrom(extras));
    }
}
