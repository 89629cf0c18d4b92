/*
 * Robolectric tests for the fourth tab of MainActivity: the unread-notice badge and nickname
 * follow login state, the buttons open their screens, and the feedback and add-drama dialogs send
 * suggestions to the test server. meTab builds a new MainActivity, stores it in main and returns
 * the tab's view. click and suggest then act on that view, so meTab must run first in each test.
 * Login state is changed through login, UserSession.logout or a stale token, and the tab learns of
 * each change through a UserStateChangeEvent posted on the default EventBus.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelor.dianshijumovie.event.UserStateChangeEvent;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.me.PrivacyActivity;
import com.sylelor.dianshijumovie.module.me.VideoLikeListActivity;
import com.sylelor.dianshijumovie.module.me.VideoRecentlyActivity;
import com.sylelor.dianshijumovie.module.me.message.MessageActivity;
import com.sylelor.dianshijumovie.module.me.mycomment.MyCommentsActivity;
import com.sylelor.dianshijumovie.module.me.setting.SettingActivity;
import com.sylelor.dianshijumovie.module.search.SearchActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.widget.TipView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTabTest extends AppTestBase {

    /**
     * Set by meTab and read by click, which asks this activity's shadow for the intent it started.
     */
    private MainActivity main;

    /** The me tab's view, the 4th tab of MainActivity, shown. */
    private View meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 3 is the fourth page; it is selected first, and the same adapter position then
        // gives the fragment whose view is returned.
        pager.setCurrentItem(3);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    /** Clicks the button and names the activity it started. */
    private String click(View tab, int button) {
        tab.findViewById(button).performClick();
        // Idling runs the work posted by the click before the started intent is read.
        idle(0);
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // what its own click started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void unreadCountComesFromServerNotices() {
        login("metab-notices");
        // seed.json holds 4 notices; reading one leaves 3 unread.
        Object[] read = new Object[1];
        // This runs before meTab builds the tab, so the badge's first load already sees the notice
        // as read at the server.
        ApiClient.getNoticeList(1, 1).subscribe(list -> read[0] = list);
        await(() -> read[0] != null);
        View tab = meTab();
        TipView tip = tab.findViewById(R.id.tipview);
        await(() -> tip.getText() == 3);

        // Logged out, the count and the nickname go.
        UserSession.logout();
        EventBus.getDefault().post(new UserStateChangeEvent());
        // The asserts run without waiting, so the tab must clear the badge and nickname as soon as
        // it gets the event.
        assertEquals(0, tip.getText());
        assertEquals(main.getString(R.string.me_login_tip),
                ((TextView) tab.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void sessionTheServerForgotEndsOnTheUnreadCount() {
        login("metab-forgotten");
        View tab = meTab();
        TipView tip = tab.findViewById(R.id.tipview);
        await(() -> tip.getText() > 0);

        // Overwriting the stored token leaves the app logged in locally while the server no longer
        // knows the session; the event makes the tab refetch with that token.
        PersonalPrefs.getInstance().putString("token", "stale");
        EventBus.getDefault().post(new UserStateChangeEvent());
        // The refused unread-count request is what ends the session; idle then lets the tab redraw
        // after isLoggedIn turns false.
        await(() -> !UserSession.isLoggedIn());
        idle(0);
        assertEquals(0, tip.getText());
        assertEquals(main.getString(R.string.me_login_tip),
                ((TextView) tab.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreensAndLoggedOutListsOpenLogin() {
        View tab = meTab();
        String login = LoginActivity.class.getName();
        // While logged out, each list button opens LoginActivity instead of its own screen.
        assertEquals(login, click(tab, R.id.btn_login));
        assertEquals(login, click(tab, R.id.btn_my_favorite));
        assertEquals(login, click(tab, R.id.btn_my_comment));
        assertEquals(login, click(tab, R.id.btn_my_message));
        assertEquals(login, click(tab, R.id.btn_recent_play));
        assertEquals(SettingActivity.class.getName(), click(tab, R.id.btn_setting));
        assertEquals(PrivacyActivity.class.getName(), click(tab, R.id.btn_copyright));
        assertEquals(SearchActivity.class.getName(), click(tab, R.id.iv_search));

        // The same tab is reused after login, so the buttons must check login state when clicked,
        // not when the tab was built.
        login("metab-nav");
        assertEquals(VideoLikeListActivity.class.getName(), click(tab, R.id.btn_my_favorite));
        assertEquals(MyCommentsActivity.class.getName(), click(tab, R.id.btn_my_comment));
        assertEquals(MessageActivity.class.getName(), click(tab, R.id.btn_my_message));
        assertEquals(VideoRecentlyActivity.class.getName(), click(tab, R.id.btn_recent_play));
    }

    /** Opens the button's dialog, types the text and presses OK. */
    private void suggest(View tab, int button, String text) {
        tab.findViewById(button).performClick();
        // The dialog's custom view is expected to be the EditText the text goes into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void feedbackAndAddDramaAreSentAndEmptyIsRefused() {
        View tab = meTab();
        // Counts are taken relative to this baseline, so suggestions already on the server do not
        // affect the checks.
        int before = server.suggestions().size();
        // Resetting starts the toast count at zero, so it reaches 2 only after both sends have
        // shown their toast.
        ShadowToast.reset();
        suggest(tab, R.id.btn_feedback, "subtitles are 100% late");
        await(() -> server.suggestions().size() == before + 1);
        suggest(tab, R.id.btn_adddrama, "Please add Drama X");
        await(() -> server.suggestions().size() == before + 2 && ShadowToast.shownToastCount() == 2);
        // Indexes before and before + 1 hold the two sends in the order they were made;
        // complaintReason tells feedback from add-drama.
        Map<String, String> feedback = server.suggestions().get(before);
        Map<String, String> drama = server.suggestions().get(before + 1);
        assertEquals("subtitles are 100% late", feedback.get("suggestion"));
        assertEquals("feedback", feedback.get("complaintReason"));
        assertEquals("Please add Drama X", drama.get("suggestion"));
        assertEquals("adddrama", drama.get("complaintReason"));
        assertEquals(main.getString(R.string.op_success), ShadowToast.getTextOfLatestToast());

        // Text of spaces only counts as empty: after 100 ms nothing new has reached the server and
        // the empty-input toast is shown.
        suggest(tab, R.id.btn_feedback, "   ");
        idle(100);
        assertEquals(before + 2, server.suggestions().size());
        assertEquals(main.getString(R.string.me_input_empty), ShadowToast.getTextOfLatestToast());
    }
}
