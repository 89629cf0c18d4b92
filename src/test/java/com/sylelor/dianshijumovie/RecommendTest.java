/*
 * Opens MainActivity, finds the recommend tab fragment and checks its category rows, banner
 * carousel, pull-to-refresh and more buttons against the test server's data. The Before step waits
 * until all six rows hold videos, so every test starts from a filled tab. The rows field is the
 * outer list, and row(i) returns the inner list of category i. rowIds and moreList turn adapters
 * back into id lists, so expected orders compare directly.
 */
package com.sylelor.dianshijumovie;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.more.MoreListActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.module.recommend.RecommendMainFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RecommendTest extends AppTestBase {

    /**
     * Set in openRecommendTab: the activity, the tab fragment's root view and its outer list of
     * category rows.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView rows;

    @Before
    public void openRecommendTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab fragment is picked by type from the activity's fragments; get fails the setup if
        // it is not attached.
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendMainFragment).findFirst().get().getView();
        rows = tab.findViewById(R.id.recycler_view);
        // every category row filled from the server
        await(() -> IntStream.range(0, 6).allMatch(i -> !rowIds(row(i)).isEmpty()));
    }

    @Test
    public void rowsAndCarouselFillFromServerAndVideosOpenPlayer() {
        View hot = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("熱播推薦", ((TextView) hot.findViewById(R.id.headline)).getText().toString());
        // first rows are asked by rate with their own sizes, the rest by category
        assertEquals(asList("v01", "v02", "v03", "v13"), rowIds(row(0)));
        // Row 2 shows nine ids while its more list below has ten, with v14 past the row's size.
        assertEquals(asList("v02", "v03", "v05", "v08", "v07", "v10", "v11", "v06", "v09"), rowIds(row(2)));
        // Row 3 is asked by category and has only three matches, the same three its more list
        // shows.
        assertEquals(asList("v01", "v10", "v06"), rowIds(row(3)));

        // The third video in the first row is v03, so tapping it must open the player with that
        // id.
        row(0).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertPlayer("v03");

        BGABanner banner = main.findViewById(R.id.banner_guide_content);
        List<View> pages = new ArrayList<>();
        // Banner pages are searched by content description and the search repeats until one
        // carries the title, since the banner fills only after data arrives.
        await(() -> {
            banner.findViewsWithText((ArrayList<View>) pages, "長安夜雨", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !pages.isEmpty();
        });
        pages.get(0).performClick();
        assertPlayer("v02");

        // the page shown has its title written over the banner
        List<View> titles = new ArrayList<>();
        // This title view shows the current page's title; after the pager moves to page 1, the
        // same view must show that page's title.
        banner.findViewsWithText((ArrayList<View>) titles, "台北戀曲", View.FIND_VIEWS_WITH_TEXT);
        TextView title = (TextView) titles.get(0);
        assertTrue(title.isShown());
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1);
        assertEquals("長安夜雨", title.getText().toString());
    }

    @Test
    public void refreshEndsAlsoWhenTheLastRowIsRefused() throws Exception {
        // Every request whose category parameter is suspense gets a refused answer, so the last
        // row fails during the refresh.
        answer(u -> "suspense".equals(u.queryParameter("category")), "{\"code\":\"500\"}");
        SwipeRefreshLayout refresh = tab.findViewById(R.id.swipe_refresh);
        pull(refresh);
        // This wait is met only if the failed row still ends the refreshing state.
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void moreOpensListByRateOrByCategory() {
        // The first row's more button is kept invisible.
        assertEquals(View.INVISIBLE, more(0).getVisibility());
        // Each tap starts a MoreListActivity from main, which moreList then reads.
        more(2).performClick();
        assertEquals(asList("v02", "v03", "v05", "v08", "v07", "v10", "v11", "v06", "v09", "v14"), moreList());
        more(3).performClick();
        assertEquals(asList("v01", "v10", "v06"), moreList());
    }

    private View more(int row) {
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.more);
    }

    private List<String> moreList() {
        // next(main) gives the activity main started; its list is awaited until data arrives.
        MoreListActivity more = next(main);
        RecyclerView list = more.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // The adapter is read as a BaseQuickAdapter and each item is cast to VideoListEntity to
        // take its id.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return data.stream().map(v -> ((VideoListEntity) v).getId()).collect(Collectors.toList());
    }

    private void assertPlayer(String videoId) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra("video_id"));
    }

    private RecyclerView row(int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Null while the row is not bound yet; rowIds maps that to an empty list, so the waits
        // keep polling.
        return holder == null ? null : holder.itemView.findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> rowIds(RecyclerView list) {
        // Both a null list and an adapter without data give an empty id list.
        List<VideoListEntity> data = list == null ? null : ((BaseListAdapter<VideoListEntity>) list.getAdapter()).getData();
        return data == null ? Collections.emptyList()
                : data.stream().map(VideoListEntity::getId).collect(Collectors.toList());
    }
}
