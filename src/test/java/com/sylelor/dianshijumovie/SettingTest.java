/*
 * Exercises the settings screen: the push switch against the stored flag and the Firebase topic,
 * the cache size label and clearing, logout, the nickname dialog and the logged-out layout. Each
 * test opens a fresh SettingActivity through open() and acts on it with click(), which runs
 * idle(0) before the assertions look again.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.me.setting.SettingActivity;
import com.sylelor.dianshijumovie.util.AppPrefs;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.UserSession;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends AppTestBase {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void pushSwitchSubscribesAndIsKeptOverLogout() {
        // The flag is stored before the screen opens, so the switch's starting state has to come
        // from AppPrefs.
        AppPrefs.getInstance().putBoolean("isSubscribe", true);
        SettingActivity settings = open();
        Switch push = settings.findViewById(R.id.switch_push);
        assertTrue(push.isChecked());

        click(settings, R.id.btn_push);
        assertFalse(push.isChecked());
        // The default passed to getBoolean is the opposite of the expected value, so this fails if
        // the key was never written; the same holds for the check after the second click.
        assertFalse(AppPrefs.getInstance().getBoolean("isSubscribe", true));
        assertFalse(FirebaseMessaging.subscribedTopics.contains("all"));
        click(settings, R.id.btn_push);
        assertTrue(push.isChecked());
        assertTrue(AppPrefs.getInstance().getBoolean("isSubscribe", false));
        assertTrue(FirebaseMessaging.subscribedTopics.contains("all"));

        // The switch is turned off again before logout, and a newly opened screen must still show
        // it off, so logout must not reset this AppPrefs flag.
        click(settings, R.id.btn_push);
        UserSession.logout();
        assertFalse(((Switch) open().findViewById(R.id.switch_push)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "cached.bin"))) {
            // 3072 bytes is exactly 3 × 1024, which the label shows as "3.00KB".
            out.write(new byte[3072]);
        }
        SettingActivity settings = open();
        TextView size = settings.findViewById(R.id.text_cache);
        assertEquals("3.00KB", size.getText().toString());

        click(settings, R.id.btn_clear_cache);
        // An emptied cache is shown as "0K", a different format from the two-decimal one above.
        assertEquals("0K", size.getText().toString());
        assertFalse(new File(cacheDir, "cached.bin").exists());
    }

    @Test
    public void logoutInvalidatesServerTokenAndClosesTheScreen() {
        UserEntity user = login("settings-logout");
        SettingActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        click(settings, R.id.btn_logout);
        // The screen closes only after the logout round trip, so the test waits for it before
        // reading server and local state.
        await(settings::isFinishing);
        // The server's side of logout clears the member's token, so the old token no longer opens
        // member-only calls.
        assertNull(server.member(user.getMemberId()).token);
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", AppPrefs.getInstance().getString("nickname", ""));
    }

    @Test
    public void nicknameChangesAtServerAndForgottenSessionLogsOut() {
        UserEntity user = login("settings-nickname");
        SettingActivity settings = open();
        rename(settings, "New Name");
        await(() -> "New Name".equals(AppPrefs.getInstance().getString("nickname", "")));
        assertEquals("New Name", server.member(user.getMemberId()).nickname);

        // Overwriting the local token makes the next rename arrive with a token the server
        // rejects. The app then logs out and closes, and the server keeps "New Name".
        PersonalPrefs.getInstance().putString("token", "stale");
        rename(settings, "Other Name");
        await(settings::isFinishing);
        assertFalse(UserSession.isLoggedIn());
        assertEquals("New Name", server.member(user.getMemberId()).nickname);
    }

    /** Opens the nickname dialog, types the name and presses OK. */
    private static void rename(SettingActivity settings, String nickname) {
        click(settings, R.id.btn_personal);
        // The click opened the nickname dialog, so it is the latest AlertDialog, and its custom
        // view is the text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loggedOutHidesLogoutAndPersonalOpensLogin() {
        SettingActivity settings = open();
        // Without a session the logout button is GONE, and the personal row starts LoginActivity
        // instead of the nickname dialog.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        click(settings, R.id.btn_personal);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
