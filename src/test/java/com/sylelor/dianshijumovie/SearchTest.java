/*
 * Checks search end to end: the search tab in MainActivity, SearchActivity's results and history,
 * the ranking and hot lists, liking and paging. Before each test, freshProcess empties the
 * process-wide SearchCache lists and drops EventBus's default instance, acting like a new process
 * while database rows stay. search types a keyword and taps search after resetting ClickThrottle.
 * row lays a list out 20000 pixels tall so the wanted row is bound, and history reads the history
 * adapter inside the search tab's common fragment.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sylelor.dianshijumovie.adapter.SearchHistoryAdapter;
import com.sylelor.dianshijumovie.entity.SearchHistoryEntity;
import com.sylelor.dianshijumovie.local.SearchCache;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.module.search.MSearchCategoryListFragment;
import com.sylelor.dianshijumovie.module.search.SearchActivity;
import com.sylelor.dianshijumovie.module.search.SearchCommonFragment;
import com.sylelor.dianshijumovie.module.search.SearchMainFragment;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.widget.ClickThrottle;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        // SearchCache and the default EventBus are process-wide; a new process starts without
        // them (and without the subscribers earlier tests left registered).
        SearchCache.getHistoryTexts().clear();
        SearchCache.getSearchHistory().clear();
        SearchCache.getHotSearches().clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The field is static, so null stands for the object; with it null, the next
        // EventBus.getDefault builds a new bus, and subscribers of destroyed activities get no
        // events.
        bus.set(null, null);
    }

    @Test
    public void keywordFromSearchTabShowsHighlightedResultsAndEntersHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchTab(main).getView().findViewById(R.id.search_text).performClick();
        SearchActivity search = next(main);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // Keyword e matches two results, and the first title gets one colored span per matching
        // letter.
        search(search, "e");
        await(() -> results.getAdapter().getItemCount() == 2);
        TextView title = row(results, 0).findViewById(R.id.title);
        Spanned text = (Spanned) title.getText();
        assertEquals("Love in Seoul", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // In Love in Seoul the letter e sits at indexes 3 and 9, so the spans run 3 to 4 and 9 to
        // 10.
        assertEquals(Arrays.asList(3, 4, 9, 10), Arrays.asList(text.getSpanStart(spans[0]),
                text.getSpanEnd(spans[0]), text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])));
        // The search made in SearchActivity also appears in the history list of MainActivity's
        // search tab.
        assertEquals(Arrays.asList("e"), history(main));

        row(results, 1).findViewById(R.id.btn_play).performClick();
        assertPlayer(search, "v11");
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Tapping search with an empty field shows the search_null toast and keeps the common
        // container visible; half a second later there are still no results.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(search.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_common_container).getVisibility());
        idle(500);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void historyIsUniqueCappedNewestFirstAndSurvivesRestart() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The repeated k1 neither adds a row nor moves up, so it stays oldest. It is dropped when
        // k7 makes seven, which leaves k2 to k7 newest first.
        for (String keyword : new String[]{"k1", "k2", "k1", "k3", "k4", "k5", "k6", "k7"}) {
            search(search, keyword);
        }
        List<String> kept = Arrays.asList("k7", "k6", "k5", "k4", "k3", "k2");
        assertEquals(kept, history(first.get()));

        // Restart: the process-wide cache is gone, the database stays.
        first.pause().stop().destroy();
        // Calls the Before step again, clearing the process-wide state while the database keeps
        // its rows.
        freshProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity reloads the same six keywords from the database.
        assertEquals(kept, history(main));
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView shown = search.findViewById(R.id.history_recycler_view);
        assertEquals("k7", ((TextView) row(shown, 0).findViewById(R.id.history_text)).getText().toString());
        // Tapping a history row fills the search field with its text.
        row(shown, 0).performClick();
        assertEquals("k7", ((EditText) search.findViewById(R.id.search_text)).getText().toString());
        // Searching k8 drops the oldest keyword, k2; the DAO lists the same six oldest first.
        search(search, "k8");
        assertEquals(Arrays.asList("k8", "k7", "k6", "k5", "k4", "k3"), history(main));
        assertEquals(Arrays.asList("k3", "k4", "k5", "k6", "k7", "k8"),
                texts(App.getDaoSession().getSearchHistoryEntityDao().loadAll()));

        // Started again in the same process: a keyword deleted and searched again is kept again.
        Robolectric.buildActivity(MainActivity.class).setup();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shown = search.findViewById(R.id.history_recycler_view);
        // The close tap comes right after the last search, so the throttle is reset first.
        throttleOff();
        // Row 0 is k8, the newest. Deleting it and searching k8 again brings the database back to
        // the same six in the same order.
        row(shown, 0).findViewById(R.id.btn_close).performClick();
        search(search, "k8");
        assertEquals(Arrays.asList("k3", "k4", "k5", "k6", "k7", "k8"),
                texts(App.getDaoSession().getSearchHistoryEntityDao().loadAll()));
    }

    @Test
    public void searchTabRankingOpensPlayerAndHotListSearches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchMainFragment tab = searchTab(main);
        MSearchCategoryListFragment ranking = fragment(tab.getChildFragmentManager().getFragments(),
                MSearchCategoryListFragment.class);
        // The first ranking item shows once data arrives; it opens v01, and the first row of the
        // ranking list below opens v10.
        await(() -> ranking.getView().findViewById(R.id.rl_item1).getVisibility() == View.VISIBLE);
        assertEquals("台北戀曲", ((TextView) ranking.getView().findViewById(R.id.TextView1)).getText().toString());
        ranking.getView().findViewById(R.id.rl_item1).performClick();
        assertPlayer(main, "v01");
        row(ranking.getView().findViewById(R.id.recycler_view), 0).performClick();
        assertPlayer(main, "v10");

        SearchCommonFragment common = fragment(tab.getChildFragmentManager().getFragments(), SearchCommonFragment.class);
        RecyclerView hot = common.getView().findViewById(R.id.hot_recycler_view);
        await(() -> hot.getAdapter().getItemCount() > 0);
        // Tapping a hot keyword opens SearchActivity with that keyword filled in and searched,
        // which gives one result.
        row(hot, 0).performClick();
        SearchActivity search = next(main);
        assertEquals("台北戀曲", ((EditText) search.findViewById(R.id.search_text)).getText().toString());
        RecyclerView results = search.findViewById(R.id.recycler_view);
        await(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.btn_play).performClick();
        assertPlayer(search, "v01");
    }

    @Test
    public void likeFromResultIsRefusedLoggedOutAndTogglesFavoriteLoggedIn() {
        // Counts the members who already favor v10, so the logged-out tap can be shown to change
        // nothing at the server.
        long likedV10 = server.members().stream().filter(m -> m.favorites.contains("v10")).count();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        search(search, "seoul");
        await(() -> results.getAdapter().getItemCount() == 1);
        // Logged out, the like tap ends in the network_error toast and leaves the button
        // unselected.
        row(results, 0).findViewById(R.id.btn_like).performClick();
        await(() -> search.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(row(results, 0).findViewById(R.id.btn_like).isSelected());
        assertEquals(likedV10, server.members().stream().filter(m -> m.favorites.contains("v10")).count());

        String memberId = login("search-liker").getMemberId();
        // Logged in, two taps first add and then remove v10 at the server, and the button's
        // selected state follows each one.
        row(results, 0).findViewById(R.id.btn_like).performClick();
        await(() -> server.member(memberId).favorites.contains("v10"));
        await(() -> row(results, 0).findViewById(R.id.btn_like).isSelected());
        row(results, 0).findViewById(R.id.btn_like).performClick();
        await(() -> !server.member(memberId).favorites.contains("v10"));
        await(() -> !row(results, 0).findViewById(R.id.btn_like).isSelected());
    }

    @Test
    public void serverErrorWithoutDataShowsNetworkError() {
        // Every searchData request gets code 500 with no data, which must surface as the
        // network_error toast.
        answer(u -> u.encodedPath().equals("/searchData"), "{\"code\":500}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "seoul");
        await(() -> search.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pagingLoadsNextPageOnceUntilAShortPage() throws Exception {
        // The seed has no keyword with a full page of matches, so a local server answers
        // searchData with 10 results on page 0 and 3 on page 1.
        List<Integer> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer pagingServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pagingServer.createContext("/searchData", ex -> {
            // Takes the digits after page= from the query and records every page asked.
            int page = Integer.parseInt(ex.getRequestURI().getQuery().replaceAll(".*\\bpage=(\\d+).*", "$1"));
            asked.add(page);
            StringBuilder result = new StringBuilder();
            // Page 0 gets 10 results, page 1 gets 3 and any later page none; ids join p, the page
            // and the index, so page 1 item 2 is p12.
            for (int i = 0; i < (page == 0 ? 10 : page == 1 ? 3 : 0); i++) {
                result.append(i > 0 ? "," : "").append("{\"id\":\"p").append(page).append(i)
                        .append("\",\"title\":\"<strong>x</strong>").append(page).append(i).append("\"}");
            }
            byte[] body = ("{\"code\":200,\"data\":{\"result\":[" + result + "]}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        pagingServer.start();
        String realBaseUrl = System.getProperty("api.baseUrl");
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + pagingServer.getAddress().getPort() + "/");
        // initApi runs after the property changes, so ApiClient uses the local server; the finally
        // block restores the old URL and rebuilds it again.
        ApiClient.initApi();
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            RecyclerView results = search.findViewById(R.id.recycler_view);
            search(search, "x");
            await(() -> results.getAdapter().getItemCount() == 10);
            // Reaching the last of the 10 rows twice must ask for page 1 only once. After that
            // short page of 3, a further scroll asks for nothing, so the server sees exactly pages
            // 0 and 1.
            scrollEndsTwiceAt(results, 9);
            await(() -> results.getAdapter().getItemCount() == 13);
            scrollToEnd(results);
            idle(300);
            assertEquals(Arrays.asList(0, 1), asked);
            assertEquals(13, results.getAdapter().getItemCount());
        } finally {
            System.setProperty("api.baseUrl", realBaseUrl);
            ApiClient.initApi();
            pagingServer.stop(0);
        }
    }

    private static void scrollToEnd(RecyclerView rv) {
        // A scroll far beyond any list height reaches the last row, and a second of idle time lets
        // the smooth scroll finish.
        rv.smoothScrollBy(0, 1000000);
        idle(1000);
    }

    private static void assertPlayer(Activity from, String videoId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra("video_id"));
    }

    /** Searches as a user does, more than a second after the last tap (ClickThrottle's window). */
    private static void search(SearchActivity activity, String keyword) {
        throttleOff();
        ((EditText) activity.findViewById(R.id.search_text)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        // Runs the work the click posted before returning.
        idle(0);
    }

    /** Lets the next tap through ClickThrottle, as if more than a second had passed. */
    private static void throttleOff() {
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Zero as the last tap time puts any later tap past the window; a missing field fails
            // the test as an AssertionError.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static SearchMainFragment searchTab(MainActivity main) {
        return fragment(main.getSupportFragmentManager().getFragments(), SearchMainFragment.class);
    }

    private static List<String> history(MainActivity main) {
        SearchCommonFragment common = fragment(searchTab(main).getChildFragmentManager().getFragments(),
                SearchCommonFragment.class);
        RecyclerView rv = common.getView().findViewById(R.id.history_recycler_view);
        return texts(((SearchHistoryAdapter) rv.getAdapter()).getData());
    }

    /** The row view at the position, after laying the list out tall enough to hold it. */
    private static View row(RecyclerView rv, int position) {
        // Exact 1080 by 20000 specs make the list bind enough rows that the asked position has a
        // view holder, which would otherwise be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(List<SearchHistoryEntity> entries) {
        return entries.stream().map(SearchHistoryEntity::getText).collect(Collectors.toList());
    }

    private static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        // Fails through Optional.get when no fragment of that type is attached.
        return type.cast(fragments.stream().filter(type::isInstance).findFirst().get());
    }
}
