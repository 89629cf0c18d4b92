/*
 * Robolectric tests for MoreListActivity's video list: load-more paging, stopping after a short
 * page, and opening the player from a tile. Requests are recorded before each test, and the page
 * numbers the app asked for are checked through pages(...), while ids(...) gives the video ids
 * shown in order. With no extras the list holds all 14 videos at 12 a page. The "types" extra
 * "youlike" gives only 10.
 */
package com.sylelor.dianshijumovie;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.module.more.MoreListActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MoreListTest extends AppTestBase {

    /** Records every request the app sends, to see which pages it asks for. */
    @Before
    public void record() {
        // Runs before every test, so each test's request checks cover that test's requests.
        recordRequests();
    }

    @Test
    public void pagesThroughAllVideosUntilShortPage() {
        // no filters: all 14 videos, 12 a page
        RecyclerView list = open(new Intent(RuntimeEnvironment.getApplication(), MoreListActivity.class));
        await(() -> list.getAdapter().getItemCount() == 12);
        // Scrolling to the last loaded row, 11, triggers the next page, bringing the count to 12 +
        // 2 = 14.
        list.scrollToPosition(11);
        await(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        // The second page held 2, fewer than 12, so reaching its end must not send a third
        // request; the idle gives any such request time to appear.
        idle(200);
        assertEquals(asList("v01", "v02", "v03", "v13", "v05", "v08", "v07", "v10", "v04", "v11", "v06",
                "v09", "v14", "v12"), ids(list));
        // Pages are numbered from "0", and exactly two page requests were sent.
        assertEquals(asList("0", "1"), pages(u -> true));
    }

    @Test
    public void shortFirstPageEndsLoadMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreListActivity.class);
        RecyclerView list = open(intent.putExtra("types", "youlike"));
        await(() -> list.getAdapter().getItemCount() == 10);
        // 10 is under the page size of 12, so the first page already ends loading; both the count
        // and the requests stay unchanged.
        list.scrollToPosition(9);
        idle(200);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(asList("0"), pages(u -> true));
    }

    @Test
    public void videoTapOpensPlayerAtFirstEpisode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreListActivity.class);
        MoreListActivity more = Robolectric.buildActivity(MoreListActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 12);
        // Position 2 holds v03, the third id in the list order checked above; the tap goes to the
        // image view inside the row.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performClick();
        Intent play = shadowOf(more).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v03", play.getStringExtra("video_id"));
        // start_index 0 means the first episode; the -1 default would show that the extra was
        // missing.
        assertEquals(0, play.getIntExtra("start_index", -1));
    }

    private static RecyclerView open(Intent intent) {
        return Robolectric.buildActivity(MoreListActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
    }
}
