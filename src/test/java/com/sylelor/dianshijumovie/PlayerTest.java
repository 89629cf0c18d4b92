/*
 * Robolectric tests for YouTubePlayerActivity and for opening it from search: the detail shown,
 * which episode plays and is framed, behaviour without the YouTube app, a player destroyed before
 * its detail arrives, and the favorite button with and without a valid session. open starts the
 * player with the video_id and start_index extras and waits for the title, which is filled in once
 * the detail has loaded. The view with id youtube_player_view is read here as a TextView whose
 * text is the id of the episode playing, empty when nothing plays. An episode plays only after
 * installYouTube; without it the player shows the not-installed toast.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.module.search.SearchActivity;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.UserSession;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTestBase {

    /** Opens the player as YouTubePlayerActivity.start does and waits for the detail. */
    static YouTubePlayerActivity open(String videoId, int index) {
        // start_index is zero-based, so 1 opens the second episode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("video_id", videoId).putExtra("start_index", index);
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        TextView title = player.findViewById(R.id.title);
        await(() -> title.length() > 0);
        // The extra idle lets the episode list bind after the title appears, before episode()
        // looks up its rows.
        idle(50);
        return player;
    }

    static void installYouTube() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.youtube";
        // Registers a package of that name with the shadow package manager, so the player finds
        // the YouTube app installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static View episode(YouTubePlayerActivity player, int position) {
        RecyclerView list = player.findViewById(R.id.episode_recycler_view);
        // findViewHolderForAdapterPosition returns null for an unbound position, so only laid-out
        // episodes can be read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean framed(YouTubePlayerActivity player, int position) {
        // The selected state of episode_frame marks the episode that is playing.
        return episode(player, position).findViewById(R.id.episode_frame).isSelected();
    }

    @Test
    public void detailShowsAndTappedEpisodePlays() {
        installYouTube();
        YouTubePlayerActivity player = open("v02", 1);

        assertEquals("長安夜雨", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals("古裝·權謀·全4集", ((TextView) player.findViewById(R.id.tags)).getText().toString());
        assertEquals("一名書吏捲入宮廷之爭，憑一封密信揭開十年前的舊案。",
                ((TextView) player.findViewById(R.id.intro)).getText().toString());
        TextView playing = player.findViewById(R.id.youtube_player_view);
        // start_index 1 plays the second episode, v02e2, and frames its cell.
        assertEquals("v02e2", playing.getText().toString());
        assertTrue(framed(player, 1));

        // Tapping position 3 plays the fourth episode and moves the frame off position 1.
        episode(player, 3).performClick();
        idle(50);
        assertEquals("v02e4", playing.getText().toString());
        assertTrue(framed(player, 3));
        assertFalse(framed(player, 1));
    }

    @Test
    public void playerClosedBeforeItsDetailArrivesStaysUntouched() {
        CountDownLatch detail = new CountDownLatch(1);
        // The detail request is held until the latch counts down, so the activity goes through
        // pause, stop and destroy before any answer comes.
        hold(u -> u.encodedPath().equals("/getVideoDetailInfo"), detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("video_id", "v02");
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup()
                .pause().stop().destroy().get();
        // The answer is released only after destroy; 25 rounds of 20 ms idling give it time to
        // come back.
        detail.countDown();
        for (int i = 0; i < 25; i++) {
            idle(20); // past the detail's late answer
        }
        // The title is still empty, so the answer was not applied to the destroyed player.
        assertEquals(0, ((TextView) player.findViewById(R.id.title)).length());
    }

    @Test
    public void searchResultEpisodeOpensThePlayerAtIt() {
        installYouTube();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_title", "長安");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        await(() -> results.getAdapter().getItemCount() == 1);
        idle(50);
        RecyclerView episodes = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        // Cell 1 of the search result's episode strip; the tap frames that cell and starts the
        // player at that episode.
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(50);
        assertTrue(episodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.episode_frame).isSelected());

        YouTubePlayerActivity player = next(search);
        TextView playing = player.findViewById(R.id.youtube_player_view);
        await(() -> playing.length() > 0);
        assertEquals("v02e2", playing.getText().toString());

        // a cell past the show's 4 episodes plays nothing, and the screen still shows them all
        episodes.findViewHolderForAdapterPosition(5).itemView.performClick();
        // next(search) gives the player started by this tap.
        YouTubePlayerActivity past = next(search);
        assertEquals(19, past.getIntent().getIntExtra("start_index", -1)); // the last of 20 cells
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick(); // "···" shows all 20
        idle(50);
        // After expanding, the frame sits on cell 19, the index the tap on cell 5 sent, not on
        // cell 5 itself.
        assertTrue(episodes.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.episode_frame).isSelected());
        assertFalse(episodes.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.episode_frame).isSelected());
        await(() -> ((TextView) past.findViewById(R.id.title)).length() > 0);
        idle(50);
        // With start_index 19 and only 4 episodes nothing plays, and the player's own list still
        // holds the 4 real episodes.
        assertEquals("", ((TextView) past.findViewById(R.id.youtube_player_view)).getText().toString());
        assertEquals(4, ((RecyclerView) past.findViewById(R.id.episode_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void episodeTapWithoutYouTubeAppTellsSo() {
        YouTubePlayerActivity player = open("v01", 0);
        episode(player, 2).performClick();
        idle(50);
        // Without the app, an episode tap shows the toast and plays nothing.
        assertEquals(player.getString(R.string.no_installed_youtude_app), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) player.findViewById(R.id.youtube_player_view)).getText().toString());

        // installed from the error dialog, the player starts and episodes play
        installYouTube();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The dialog's positive button started an activity for a result; returning RESULT_OK to
        // the player lets it start, after which position 1 plays v01e2.
        shadowOf(player).receiveResult(shadowOf(player).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        episode(player, 1).performClick();
        idle(50);
        assertEquals("v01e2", ((TextView) player.findViewById(R.id.youtube_player_view)).getText().toString());
    }

    @Test
    public void favoriteAddedThenRemovedAtServer() {
        UserEntity me = login("player-favorite");
        YouTubePlayerActivity player = open("v05", 0);
        View favorite = player.findViewById(R.id.btn_favorite);
        assertFalse(favorite.isSelected());

        favorite.performClick();
        // The button is selected only once the server answers, so the test waits for it; the
        // server then lists v05 first among this member's favorites.
        await(favorite::isSelected);
        assertEquals("v05", server.member(me.getMemberId()).favorites.get(0));
        // A newly opened player reads the favorite state from the server and starts selected.
        assertTrue(open("v05", 0).findViewById(R.id.btn_favorite).isSelected());

        favorite.performClick();
        // A second click removes the favorite, and the server no longer lists v05.
        await(() -> !favorite.isSelected());
        assertFalse(server.member(me.getMemberId()).favorites.contains("v05"));
    }

    @Test
    public void favoriteAsksLoginAndStaleSessionLogsOut() {
        YouTubePlayerActivity player = open("v05", 0);
        // While logged out, the favorite button opens LoginActivity.
        player.findViewById(R.id.btn_favorite).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        UserEntity me = login("player-stale");
        // With a stale token the server refuses the favorite request: the app logs out, shows
        // op_error, and the member's favorites stay empty.
        PersonalPrefs.getInstance().putString("token", "stale");
        player = open("v05", 0);
        player.findViewById(R.id.btn_favorite).performClick();
        await(() -> !UserSession.isLoggedIn());
        assertEquals(player.getString(R.string.op_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.member(me.getMemberId()).favorites.isEmpty());
    }
}
