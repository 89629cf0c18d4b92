/*
 * Covers LoginActivity's Facebook and Google sign-in, and checks what reaches the test server's
 * members and the saved nickname. Sign-in is driven by answering the intents the activity starts
 * for a result with test data. answer clicks a login button, takes the started intent, feeds back
 * a result code and data, and then idles. Google sign-in needs the Play services package, which
 * installPlayServices adds; without it the button only toasts. member finds a stored member by
 * identifier, or returns null.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;

import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.util.AppPrefs;
import com.sylelor.dianshijumovie.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    private ApiServer.Member member(String identifier) {
        return server.members().stream().filter(m -> identifier.equals(m.identifier)).findFirst().orElse(null);
    }

    private static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Starts the login for the button and answers it as the host would. */
    private static void answer(LoginActivity login, int button, int resultCode, Intent data) {
        login.findViewById(button).performClick();
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(started.intent, resultCode, data);
        idle(10);
    }

    @Test
    public void facebookLoginSavesServerUserAndMeTabShowsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 3 of the pager is the me tab, which shows the login tip while logged out.
        pager.setCurrentItem(3);
        TextView nickname = main.findViewById(R.id.nickname);
        assertEquals(main.getString(R.string.me_login_tip), nickname.getText().toString());
        main.findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(main);

        login.findViewById(R.id.btn_facebook_login).performClick();
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Checks the request code the Facebook flow was started with; the answer below goes back
        // on that same started intent.
        assertEquals(64206, started.requestCode);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("id", "fb1")
                .putExtra("name", "Fay Book").putExtra("email", "fay@mail.test").putExtra("gender", "female")
                .putExtra("pictureUrl", "http://127.0.0.1/fay.png"));
        await(UserSession::isLoggedIn);

        // The member identifier is the provider id with a fixed suffix, so id fb1 is stored as
        // fb1yingshi, and Google's g1 below becomes g1yingshi the same way.
        ApiServer.Member m = member("fb1yingshi");
        assertEquals(1, m.sourceType);
        assertEquals("fay@mail.test", m.email);
        assertEquals("female", m.sex);
        assertEquals("http://127.0.0.1/fay.png", m.avatar);
        // The display name from the provider is saved as the nickname preference, and the login
        // screen finishes.
        assertEquals("Fay Book", AppPrefs.getInstance().getString("nickname", ""));
        assertTrue(login.isFinishing());
        // After idling, the me tab shows the saved nickname in place of the login tip.
        idle(10);
        assertEquals("Fay Book", nickname.getText().toString());
    }

    @Test
    public void googleLoginSavesServerUser() {
        installPlayServices();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_google_login).performClick();
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Google sign-in is started with request code 1 and is stored with its own sourceType.
        assertEquals(1, started.requestCode);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g1")
                .putExtra("displayName", "Gus Gle").putExtra("email", "gus@mail.test")
                .putExtra("photoUrl", "http://127.0.0.1/gus.png"));
        await(UserSession::isLoggedIn);

        ApiServer.Member m = member("g1yingshi");
        assertEquals(3, m.sourceType);
        assertEquals("gus@mail.test", m.email);
        assertEquals("http://127.0.0.1/gus.png", m.avatar);
        assertEquals("Gus Gle", AppPrefs.getInstance().getString("nickname", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelledOrFailedLoginSavesNothing() {
        // The member count before the attempts, so the end can check that none of them created a
        // member.
        int members = server.members().size();
        installPlayServices();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Facebook cancelled: no toast; Facebook answered without an account: error toast.
        answer(login, R.id.btn_facebook_login, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        answer(login, R.id.btn_facebook_login, Activity.RESULT_OK, new Intent());
        String error = login.getString(R.string.system_error);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // Google sign-in that ended without an account.
        ShadowToast.reset();
        answer(login, R.id.btn_google_login, Activity.RESULT_CANCELED, null);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // None of the failed attempts logs in, finishes the screen or adds a member.
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
        assertEquals(members, server.members().size());
    }

    @Test
    public void agreementStartsCheckedAndToggles() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.btn_check);
        // The agreement box starts selected; each click toggles it once the main looper has run.
        assertTrue(agree.isSelected());
        agree.performClick();
        idle(0);
        assertFalse(agree.isSelected());
        agree.performClick();
        idle(0);
        assertTrue(agree.isSelected());
    }

    @Test
    public void googleWithoutPlayServicesStartsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_google_login).performClick();
        idle(0);
        // Without Play services no sign-in activity is started, and the no_gs toast shows.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.no_gs), ShadowToast.getTextOfLatestToast());
    }
}
