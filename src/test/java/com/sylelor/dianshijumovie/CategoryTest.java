/*
 * Drives the category tab of MainActivity against the test server and checks how its filter rows,
 * paging and refresh shape the video grid. openCategoryTab runs before every test and leaves main,
 * all and grid pointing at the loaded "all" filters page with its first 12 videos. Tests pick
 * filters through item(), which scrolls a row until its holder is bound before clicking. They then
 * compare the grid's ids, or the pages requested, once the change has settled.
 */
package com.sylelor.dianshijumovie;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.category.CategoryAllFragment;
import com.sylelor.dianshijumovie.module.category.CategoryListFragment;
import com.sylelor.dianshijumovie.module.category.CategoryMainFragment;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryTest extends AppTestBase {

    /**
     * Set by openCategoryTab before each test: the activity, the root view of the
     * CategoryAllFragment page, and the video grid on that page.
     */
    private MainActivity main;
    private View all;
    private RecyclerView grid;

    /** Records the requests the app sends, then opens the category tab on its "all" filters. */
    @Before
    public void openCategoryTab() {
        // Recording starts before the activity is built, so the first page requests are among
        // those pages() counts in gridsLoadMoreUntilShortPage.
        recordRequests();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        all = child(CategoryAllFragment.class).getView();
        grid = all.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() == 12);
    }

    @Test
    public void filtersReloadGridWithServerResultsAndVideoOpensPlayer() {
        RecyclerView countries = all.findViewById(R.id.recycler_view_country);
        item(countries, 2).performClick(); // 陸劇
        await(() -> ids(grid).equals(asList("v02", "v13", "v08", "v07")));
        assertTrue(item(countries, 2).findViewById(R.id.tab_text).isSelected());
        assertFalse(item(countries, 0).findViewById(R.id.tab_text).isSelected());

        item(all.findViewById(R.id.recycler_view_state), 1).performClick(); // newest
        await(() -> ids(grid).equals(asList("v02", "v07", "v13", "v08")));

        // After the reorder, position 1 holds v07, so the started player must carry that id. A
        // second started activity would mean one click opened the player twice.
        item(grid, 1).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v07", intent.getStringExtra("video_id"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void laterCountriesHideAndDropTypeAndEmptyResultShowsEmptyLayout() {
        RecyclerView types = all.findViewById(R.id.recycler_view_type);
        RecyclerView years = all.findViewById(R.id.recycler_view_year);
        View empty = all.findViewById(R.id.mEmptyLayout);
        item(types, 3).performClick(); // 古裝
        await(() -> ids(grid).equals(asList("v02", "v13", "v08")));

        item(all.findViewById(R.id.recycler_view_country), 3).performClick(); // 韓劇
        await(() -> ids(grid).equals(asList("v03", "v10")));
        // Picking this country hides the type row and drops the type filter, so the grid lists
        // both of the country's videos and not only 古裝 ones.
        assertEquals(View.GONE, types.getVisibility());

        item(years, 5).performClick(); // 2000-2010
        await(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());

        item(years, 0).performClick();
        await(() -> ids(grid).equals(asList("v03", "v10")));
        // Back on the first year tab the results return, and the empty layout is hidden as
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, empty.getVisibility());
    }

    @Test
    public void filterChosenWhileAnEarlierOneLoadsShowsOnlyItsOwnVideos() {
        CountDownLatch korea = new CountDownLatch(1);
        // Requests whose category parameter is korea are held until the latch is counted down, so
        // the 韓劇 answer arrives after the 陸劇 one.
        hold(u -> "korea".equals(u.queryParameter("category")), korea);
        RecyclerView countries = all.findViewById(R.id.recycler_view_country);
        item(countries, 3).performClick(); // 韓劇, answered late
        item(countries, 2).performClick(); // 陸劇
        await(() -> ids(grid).equals(asList("v02", "v13", "v08", "v07")));
        korea.countDown();
        // Idles 25 times 20 ms, about 500 ms, so the released korea answer has time to arrive. The
        // grid must still show the 陸劇 list, which means a late answer for an earlier filter is
        // discarded.
        for (int i = 0; i < 25; i++) {
            idle(20); // past the late answer
        }
        assertEquals(asList("v02", "v13", "v08", "v07"), ids(grid));
    }

    @Test
    public void failedRefreshOfACategoryStopsItsSpinner() throws Exception {
        View taiwan = child(CategoryListFragment.class).getView();
        await(() -> ids(taiwan.findViewById(R.id.recycler_view)).size() == 3);
        // From here on, taiwan requests are answered with null, so the pull-to-refresh fails and
        // its spinner must still stop.
        answer(u -> "taiwan".equals(u.queryParameter("category")), null);
        SwipeRefreshLayout refresh = taiwan.findViewById(R.id.swipe_refresh);
        pull(refresh);
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void gridsLoadMoreUntilShortPage() {
        grid.scrollToPosition(11);
        // Scrolling to the last of the 12 rows requests page 1, which brings only 2 more videos,
        // 14 in all.
        await(() -> grid.getAdapter().getItemCount() == 14);
        grid.scrollToPosition(13);
        // A page of 2 is shorter than a full page of 12, so reaching its end must request nothing
        // more. pages() therefore shows only 0 and 1 for the unfiltered list.
        idle(200);
        assertEquals(asList("v01", "v02", "v03", "v13", "v05", "v08", "v07", "v10", "v04", "v11", "v06",
                "v09", "v14", "v12"), ids(grid));
        assertEquals(asList("0", "1"), pages(u -> u.queryParameter("category") == null && u.queryParameter("rate") == null));

        // a category tab: its one short page ends load-more
        RecyclerView taiwan = child(CategoryListFragment.class).getView().findViewById(R.id.recycler_view);
        await(() -> ids(taiwan).equals(asList("v01", "v09", "v12")));
        idle(200);
        assertEquals(asList("0"), pages(u -> "taiwan".equals(u.queryParameter("category"))));
    }

    /**
     * Finds the CategoryMainFragment among the activity's fragments and returns its first child
     * fragment of the given type. Optional.get throws if either is absent, which fails the test.
     */
    private Fragment child(Class<? extends Fragment> type) {
        Fragment host = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryMainFragment).findFirst().get();
        return host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so the list is
     * scrolled to the row and the test waits for the holder before returning its view.
     */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
