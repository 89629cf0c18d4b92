/*
 * Checks that a -1006 answer makes the app log out: once through the notices list, whose observer
 * handles the code, and once through the player's favorite button. It also checks that the refused
 * favorite never reaches the server.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sylelor.dianshijumovie.module.me.message.MessageActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SessionTest extends AppTestBase {

    @Test
    public void answerMinus1006LogsOut() {
        // A BaseObserver call: the notices list.
        String memberId = login("stale").getMemberId();
        // With the token cleared on the server, the member-only notices call is refused with
        // -1006.
        server.member(memberId).token = null;
        Robolectric.buildActivity(MessageActivity.class).setup();
        await(() -> !UserSession.isLoggedIn());

        // The player's favorite button, which reads the code itself.
        login("stale");
        // The client now holds a token the server does not accept, so member-only calls fail while
        // the detail call still loads and the title fills in.
        server.member(memberId).token = "replaced";
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class,
                new Intent().putExtra("video_id", "v01")).setup().get();
        TextView title = player.findViewById(R.id.title);
        await(() -> title.getText().length() > 0);
        assertTrue(UserSession.isLoggedIn());
        player.findViewById(R.id.btn_favorite).performClick();
        await(() -> !UserSession.isLoggedIn());
        assertTrue(server.member(memberId).favorites.isEmpty());
    }
}
