/*
 * Tests VideoLikeListActivity, the favorites list, against favorites written at the test server.
 * favor logs a new member in and keeps that member's favorites list object from the server, so
 * later asserts see deletions made there. It adds videos one at a time and waits for each 200
 * reply, so their order is fixed. open builds the screen and waits until the given number of rows
 * is bound, or, for zero rows, until the empty layout shows.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.adapter.SimpleVideoListAdapter;
import com.sylelor.dianshijumovie.module.me.VideoLikeListActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.UserSession;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FavoriteListTest extends AppTestBase {

    private List<String> favorites;

    /** Logs a new member in and adds the given videos to the favorites at the server, in order. */
    private void favor(String who, String... ids) {
        favorites = server.member(login(who).getMemberId()).favorites;
        for (String id : ids) {
            boolean[] done = new boolean[1];
            ApiClient.addFavorite(id).subscribe(info -> done[0] = "200".equals(info.getCode()));
            await(() -> done[0]);
        }
    }

    private static VideoLikeListActivity open(int rows) {
        VideoLikeListActivity activity = Robolectric.buildActivity(VideoLikeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // For a nonzero row count the first holder must also be bound, since row() reads holders
        // without waiting.
        await(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(0) != null
                || rows == 0 && activity.findViewById(R.id.mEmptyLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(VideoLikeListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsFavoritesNewestFirstAndRowOpensPlayer() {
        favor("fav-list", "v01", "v02");
        VideoLikeListActivity activity = open(2);
        // v02 was added last, so newest-first order puts it in row 0 and v01 in row 1, which the
        // click below opens.
        assertEquals("長安夜雨", ((TextView) row(activity, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mEmptyLayout).getVisibility());

        row(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v01", intent.getStringExtra("video_id"));
    }

    @Test
    public void deleteRemovesOneRowAtServerAndLastDeleteShowsEmptyState() {
        favor("fav-delete", "v01", "v02");
        VideoLikeListActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        // Row 0 is v02. The second tap comes while its delete is pending and is ignored, so only
        // v02 is removed and v01 is left at the server.
        row(activity, 1).findViewById(R.id.btn_delete).performClick(); // dropped: a delete is pending
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("v01"), favorites);
        assertEquals(View.GONE, activity.findViewById(R.id.mEmptyLayout).getVisibility());

        // Idles until the first delete has finished so the next tap is accepted.
        idle(100);
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(favorites.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mEmptyLayout).getVisibility());
    }

    @Test
    public void clearEmptiesServerListAndEmptyScreenShowsTips() {
        favor("fav-clear", "v01", "v02", "v03");
        VideoLikeListActivity activity = open(3);
        // Clear removes every favorite at the server and empties the list.
        activity.findViewById(R.id.btn_clear).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(favorites.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mEmptyLayout).getVisibility());

        VideoLikeListActivity empty = open(0);
        // A fresh screen with no favorites shows the empty tips text.
        assertEquals(activity.getString(R.string.empty_no_favarite_tips1),
                ((TextView) empty.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceUntilAShortPage() throws Exception {
        favor("fav-paging", "v01", "v02", "v03", "v04", "v05", "v06", "v07", "v08", "v09", "v10", "v11", "v12");
        // Twelve favorites load as a first page of 10.
        VideoLikeListActivity activity = open(10);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two scroll-end events at row 9 must request the next page only once. That page brings
        // the last 2 rows, 12 in all, and being shorter than 10 it ends paging, so further
        // scrolling loads nothing.
        scrollEndsTwiceAt(list, 9);
        await(() -> list.getAdapter().getItemCount() == 12);
        list.smoothScrollToPosition(11);
        idle(500);
        assertEquals(12, list.getAdapter().getItemCount());
        // The order is newest first, so the oldest favorite, v01, ends up at index 11.
        assertEquals("v01", ((SimpleVideoListAdapter<?>) list.getAdapter())
                .getItems().get(11).getId());
    }

    @Test
    public void expiredSessionLogsOutAndShowsNetworkError() {
        // Replacing the member's token at the server makes the app's token stale. Loading the list
        // then logs the user out, shows the network error toast and leaves the list empty.
        server.member(login("fav-expired").getMemberId()).token = "stale";
        VideoLikeListActivity activity = Robolectric.buildActivity(VideoLikeListActivity.class).setup().get();
        await(() -> !UserSession.isLoggedIn());
        idle(50);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
