/*
 * Launches the app once, the way a launcher or a link would, and lets looper and network time
 * pass. It then follows each explicit activity start by building that activity itself, with the
 * same pause between screens. The chain ends at the first screen that starts nothing, or only an
 * intent with no component. That screen's visible text goes to standard output, and its drawn
 * window goes to a PNG.
 */
package com.sylelor.dianshijumovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelor.dianshijumovie.module.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app from its LAUNCHER activity under Robolectric,
 * the host, against the API server replacement, follows the screens it opens, prints the text on
 * the last screen and saves a PNG of it. -Dstart.link (a deep link) or -DvideoId / -Dindex (extras)
 * are handed to the launch intent.
 */
@RunWith(ServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launch() throws Exception {
        // The host device has the YouTube app and Play services installed.
        for (String name : new String[] {"com.google.android.youtube", "com.google.android.gms"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // A start.link replaces the launcher intent. The videoId and index extras are then added
        // to whichever intent results, with index defaulting to 0.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("start.link") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("start.link")));
        }
        if (System.getProperty("videoId") != null) {
            intent.putExtra("videoId", System.getProperty("videoId"));
            intent.putExtra("index", Integer.getInteger("index", 0));
        }
        // The intent always goes to SplashActivity, even for a deep link, so the splash decides
        // what opens next.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        run(3000);
        Intent next;
        // An intent without a component, such as an implicit share or view, cannot be mapped to a
        // class to build, so the chain stops there.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            run(3000);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // Width and height are at least 1 because Bitmap.createBitmap rejects zero sizes, which a
        // window that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The default path is relative, so it resolves against the working directory.
        String file = System.getProperty("start.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }

    /** Lets the main looper and the network threads run for about the given milliseconds. */
    private static void run(long millis) throws InterruptedException {
        // For 3000 ms this takes 60 steps. Each step advances the main looper by 50 ms and sleeps
        // 20 ms of real time, so other threads, such as network calls, can finish and post back.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden subtrees
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
