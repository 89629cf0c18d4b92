/*
 * Checks the recently played screen against each member's play history on the test server: its
 * order, deletion, clearing, the empty state and paging. Each test logs in a fresh member and
 * plays videos through ApiClient.getVideoDetail, which the server records. The history field then
 * refers to that member's server list, so later assertions see changes the screen makes at the
 * server. open waits until the list or the empty layout is ready, and row reads a bound row view.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.adapter.VideoRecentlyListAdapter;
import com.sylelor.dianshijumovie.module.me.VideoRecentlyActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecentPlayTest extends AppTestBase {

    /**
     * Reference to the logged-in member's history list on the server, set by play; it reflects
     * deletes and clears made afterwards by the screen.
     */
    private List<String> history;

    /** Logs a new member in and fetches the given videos' details, which the server records as played. */
    private void play(String who, String... ids) {
        history = server.member(login(who).getMemberId()).history;
        for (String id : ids) {
            // One-element array so the lambda can set the flag; each detail call is awaited before
            // the next, so the server records plays in the given order.
            boolean[] done = new boolean[1];
            ApiClient.getVideoDetail(id).subscribe(info -> done[0] = true);
            await(() -> done[0]);
        }
    }

    private static VideoRecentlyActivity open(int rows) {
        VideoRecentlyActivity activity = Robolectric.buildActivity(VideoRecentlyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Ready means the adapter holds the expected count and row 0 is bound, or, when zero rows
        // are expected, the empty layout is visible.
        await(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(0) != null
                || rows == 0 && activity.findViewById(R.id.mEmptyLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(VideoRecentlyActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsLastPlayedFirstAndRowOpensPlayer() {
        // v03 is played twice but the history is [v03, v04]: the replay moves v03 to the front
        // instead of adding a duplicate, so row 1 is v04.
        play("recent-list", "v03", "v04", "v03");
        VideoRecentlyActivity activity = open(2);
        assertEquals(Arrays.asList("v03", "v04"), history);
        TextView title = row(activity, 1).findViewById(R.id.title);
        assertEquals("東京便當", title.getText().toString());

        row(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v04", intent.getStringExtra("video_id"));
    }

    @Test
    public void deleteRemovesRowAtServer() {
        play("recent-delete", "v03", "v04");
        VideoRecentlyActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Row 0 is the latest play, v04. Deleting it must remove it at the server and leave v03 as
        // the only row, with the empty layout still hidden.
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("v03"), history);
        assertEquals("v03", ((VideoRecentlyListAdapter) list.getAdapter()).getItems().get(0).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.mEmptyLayout).getVisibility());
    }

    @Test
    public void clearEmptiesServerHistoryAndEmptyScreenShowsTips() {
        play("recent-clear", "v03", "v04");
        VideoRecentlyActivity activity = open(2);
        // The empty layout shows right after the tap, while the adapter count and the server list
        // are awaited separately.
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mEmptyLayout).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(history.isEmpty());

        // A screen opened afresh, with nothing left on the server, shows the first empty-history
        // tip.
        VideoRecentlyActivity empty = open(0);
        assertEquals(activity.getString(R.string.empty_no_history_tips1),
                ((TextView) empty.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceUntilAShortPage() throws Exception {
        // Eleven plays against pages of ten: the first page holds v11 down to v02, and the second
        // holds only v01.
        play("recent-paging", "v01", "v02", "v03", "v04", "v05", "v06", "v07", "v08", "v09", "v10", "v11");
        VideoRecentlyActivity activity = open(10);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Reaching the last row twice must load a single page. The count staying at 11 after a
        // further scroll shows that the short second page ends paging.
        scrollEndsTwiceAt(list, 9);
        await(() -> list.getAdapter().getItemCount() == 11);
        list.smoothScrollToPosition(10);
        idle(500);
        assertEquals(11, list.getAdapter().getItemCount());
        // The oldest play, v01, arrives last, at position 10.
        assertEquals("v01", ((VideoRecentlyListAdapter) list.getAdapter()).getItems().get(10).getId());
    }
}
