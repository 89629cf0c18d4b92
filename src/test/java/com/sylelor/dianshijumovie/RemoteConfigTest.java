/*
 * Feeds remote config values through a temporary file named by the remoteconfig.file system
 * property. It then re-runs the application's onCreate so the fetch picks them up. The tests check
 * the update and promotion dialogs that MainActivity shows after its delayed checks. The After
 * step serves an empty file before clearing the property, so later tests start without either
 * dialog.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.sylelor.dianshijumovie.module.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RemoteConfigTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Serves these remote config lines and starts the app, whose fetch brings them to AppConfig. */
    private void remoteConfig(String... lines) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), Arrays.asList(lines));
        // The property must be set before onCreate runs the fetch; idle(0) then lets the work
        // already posted run.
        System.setProperty("remoteconfig.file", file.getPath());
        RuntimeEnvironment.getApplication().onCreate();
        idle(0);
    }

    @After
    public void noRemoteConfig() throws IOException {
        // Serving an empty file first resets the fetched values; only then is the property
        // removed.
        remoteConfig();
        System.clearProperty("remoteconfig.file");
    }

    /** MainActivity after its delayed update and promotion checks; returns the latest dialog. */
    private static AlertDialog dialogOf(MainActivity main) {
        // 2600 ms of idle time carries the activity past its delayed checks; null means no dialog
        // was shown.
        idle(2600);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateTurnedOnOpensUpdateDialog() throws IOException {
        remoteConfig("RMTCONFIG_FORCE_UPDATE_V1=true", "RMTCONFI_FORCE_UPDATE_URL=https://store.test/app");
        // a main screen closed before its check shows nothing
        assertNull(dialogOf(Robolectric.buildActivity(MainActivity.class).setup().destroy().get()));
        // A live screen shows the update dialog; its positive button opens the configured address
        // and finishes the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = dialogOf(main);
        assertEquals(main.getString(R.string.update_content), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Uri.parse("https://store.test/app"), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(main.isFinishing());
    }

    @Test
    public void promotionShowsUntilItsUrlIsAccepted() throws IOException {
        remoteConfig("PROMOTE_ENABLE=true", "PROMOTE_URL=https://promo.test/drama", "PROMOTE_STRING=New drama");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = dialogOf(main);
        assertEquals("New drama", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Uri.parse("https://promo.test/drama"), shadowOf(main).getNextStartedActivity().getData());

        // Once the promotion is accepted, a second screen shows no new dialog, so the latest
        // dialog is still the first one.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(dialog, dialogOf(again));
    }
}
