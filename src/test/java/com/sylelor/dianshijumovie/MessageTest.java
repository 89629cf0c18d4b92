/*
 * Robolectric tests for MessageActivity, the notice list: row types and order, dimming of notices
 * once read, opening a notice's video, and clearing all notices. open builds the activity and
 * waits until the given number of rows has loaded and either the first row is bound or, for zero
 * rows, the empty layout is visible. row and title read bound rows by adapter position. Each test
 * logs in under a name of its own first, so the list shows only that member's notices at the
 * server.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.module.me.message.MessageActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTestBase {

    private static MessageActivity open(int rows) {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting for row 0 to be bound matters because findViewHolderForAdapterPosition returns
        // null for positions not yet laid out.
        await(() -> list.getAdapter().getItemCount() == rows
                && (rows == 0 ? activity.mEmptyLayout.getVisibility() == View.VISIBLE
                : list.findViewHolderForAdapterPosition(0) != null));
        return activity;
    }

    private static View row(MessageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView title(MessageActivity activity, int position) {
        return row(activity, position).findViewById(R.id.tv_title);
    }

    @Test
    public void listShowsBothNoticeTypesNewestFirstAndDimsThemOnceRead() {
        login("msg-list");
        MessageActivity activity = open(4);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        int[] types = {adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(2),
                adapter.getItemViewType(3)};
        // The two notice view types alternate, newest first.
        assertArrayEquals(new int[]{2, 1, 2, 1}, types);
        assertEquals("今日更新", title(activity, 0).getText().toString());
        assertEquals("《曼谷之戀》更新到第3集。",
                ((TextView) row(activity, 0).findViewById(R.id.tv_content)).getText().toString());
        assertNotNull(row(activity, 0).findViewById(R.id.icon_iv));
        assertEquals("維護通知", title(activity, 1).getText().toString());
        // An exact compare (delta 0): on the first open the notice is drawn at full alpha.
        assertEquals(1.0f, title(activity, 0).getAlpha(), 0f);

        MessageActivity again = open(4);
        // A second open shows the same notice at 0.8, because the first open marked it read.
        assertEquals(0.8f, title(again, 0).getAlpha(), 0f);
    }

    @Test
    public void videoNoticeOpensPlayerWithItsVideoAndOneWithoutJumpOpensNothing() {
        login("msg-open");
        MessageActivity activity = open(4);
        // A notice without a jump target must start no activity, so the queue stays empty.
        row(activity, 1).performClick(); // no jumpUrl
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 0 opens the player and passes v06 as the video_id extra.
        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v06", intent.getStringExtra("video_id"));
    }

    @Test
    public void clearEmptiesListAtServerAndEmptyScreenShowsTips() {
        login("msg-clear");
        MessageActivity activity = open(4);
        activity.btnClear.performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.mEmptyLayout.getVisibility());
        assertEquals(activity.getString(R.string.message_clear_all), ShadowToast.getTextOfLatestToast());

        // A new activity that opens with zero rows shows the clear happened at the server, not
        // just in the adapter.
        MessageActivity empty = open(0);
        assertEquals(activity.getString(R.string.empty_no_message_tips1),
                ((TextView) empty.findViewById(R.id.tv_tips)).getText().toString());
    }
}
