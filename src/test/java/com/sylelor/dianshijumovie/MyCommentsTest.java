/*
 * Robolectric tests for MyCommentsActivity, the list of the logged-in member's comments: order and
 * content of rows, opening the player, deleting one or all comments at the server, behaviour once
 * logged out, and paging. comment logs a member in, stores memberId and posts each comment through
 * ApiClient, waiting for each one. mine then reads that member's comment texts back from the
 * server. open waits until the expected rows are bound, or for zero rows until the empty layout
 * shows. Clicks on rows and buttons go through tap because those views are throttled.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.me.mycomment.MyCommentsActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.UserSession;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyCommentsTest extends AppTestBase {

    /**
     * Written by comment and read by mine, so comment must run before mine in a test.
     */
    private String memberId;

    /** Logs a new member in and posts "text on videoId" comments as the comment box does. */
    private void comment(String who, String... videoIds) {
        memberId = login(who).getMemberId();
        for (String videoId : videoIds) {
            CommentBody body = new CommentBody();
            body.setCommentType("1");
            body.setVideoId(videoId);
            body.setMemberId(memberId);
            // The text is sent Base64-encoded with comment type "1", as the comment box sends it.
            body.setComment(Base64.encodeToString(("text on " + videoId).getBytes(), Base64.DEFAULT));
            boolean[] done = new boolean[1];
            ApiClient.postComment(body).subscribe(entity -> done[0] = entity.isSuccess());
            // Waiting for each post keeps the server's order equal to the order of videoIds, which
            // the newest-first checks depend on.
            await(() -> done[0]);
        }
    }

    /** Texts of this member's comments at the server. */
    private List<String> mine() {
        // Filtering by memberId leaves out comments other members have at the server.
        return server.comments().stream().filter(c -> c.memberId.equals(memberId)).map(c -> c.text)
                .collect(Collectors.toList());
    }

    private static MyCommentsActivity open(int rows) {
        MyCommentsActivity activity = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        await(() -> activity.mRvList.getAdapter().getItemCount() == rows
                && (rows == 0 ? activity.mEmptyLayout.getVisibility() == View.VISIBLE
                : activity.mRvList.findViewHolderForAdapterPosition(0) != null));
        return activity;
    }

    private static View row(MyCommentsActivity activity, int position) {
        return activity.mRvList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view guarded by ClickThrottle (one tap per second, real time). */
    private static void tap(View view) {
        try {
            // Just over one second of real time, so two taps in a row never fall inside the same
            // throttle window.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsOwnCommentsNewestFirstAndRowOpensPlayer() {
        comment("mc-list", "v01", "v02");
        MyCommentsActivity activity = open(2);
        View first = row(activity, 0);
        // v02 was posted last, so it is row 0; the row also shows the video's title and "user "
        // followed by the login name.
        assertEquals("text on v02", text(first, R.id.tv_comment));
        assertEquals("長安夜雨", text(first, R.id.tv_des2));
        assertEquals("user mc-list", text(first, R.id.tv_name));

        // Row 1 is the older comment, on v01, and tapping it opens the player for that video.
        tap(row(activity, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v01", intent.getStringExtra("video_id"));
    }

    @Test
    public void deleteRemovesTheCommentAtServer() {
        comment("mc-delete", "v01", "v02");
        MyCommentsActivity activity = open(2);
        // Deleting row 0 removes the v02 comment; only "text on v01" may remain at the server.
        tap(row(activity, 0).findViewById(R.id.tv_delete));
        await(() -> activity.mRvList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("text on v01"), mine());
        // The empty layout stays hidden while one row remains.
        assertEquals(View.GONE, activity.mEmptyLayout.getVisibility());
    }

    @Test
    public void clearRemovesAllAtServerAndEmptyScreenShowsTips() {
        comment("mc-clear", "v01", "v02");
        MyCommentsActivity activity = open(2);
        tap(activity.btnClear);
        await(() -> activity.mRvList.getAdapter().getItemCount() == 0);
        assertTrue(mine().isEmpty());
        assertEquals(View.VISIBLE, activity.mEmptyLayout.getVisibility());

        // A new activity that opens with zero rows proves the server itself was emptied.
        MyCommentsActivity empty = open(0);
        assertEquals(activity.getString(R.string.empty_no_comments_tips1), text(empty.mEmptyLayout, R.id.tv_tips));
    }

    @Test
    public void loggedOutActionsOpenLoginAndSendNothing() {
        comment("mc-out", "v03");
        MyCommentsActivity activity = open(1);
        // The list stays on screen but the session is gone, so delete and clear must open
        // LoginActivity instead of sending anything.
        UserSession.logout();
        tap(row(activity, 0).findViewById(R.id.tv_delete));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.btnClear);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After a short idle the one comment is still at the server, so neither action reached it.
        idle(100);
        assertEquals(1, mine().size());

        // A list opened while logged out shows the network-error toast and no rows.
        MyCommentsActivity loggedOut = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        await(() -> activity.getString(R.string.request_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, loggedOut.mRvList.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortPage() {
        // Twelve comments at 10 a page: the first page holds 10 and the second 2.
        comment("mc-paging", "v01", "v02", "v03", "v04", "v05", "v06", "v07", "v08", "v09", "v10", "v11", "v12");
        MyCommentsActivity activity = open(10);
        // Scrolling to row 9, the last of page one, loads page two.
        activity.mRvList.smoothScrollToPosition(9);
        await(() -> activity.mRvList.getAdapter().getItemCount() == 12);
        activity.mRvList.smoothScrollToPosition(11);
        // The second page was short (2 < 10), so scrolling to its end loads nothing more.
        idle(500);
        assertEquals(12, activity.mRvList.getAdapter().getItemCount());
        // Row 11 must be bound before it is read; it holds the oldest comment, on v01.
        activity.mRvList.scrollToPosition(11);
        await(() -> activity.mRvList.findViewHolderForAdapterPosition(11) != null);
        assertEquals("text on v01", text(row(activity, 11), R.id.tv_comment));
    }
}
