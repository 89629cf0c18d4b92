/*
 * Base class for Robolectric tests that drive real screens against a local API server. Every test
 * starts logged out with clicks enabled. Helpers swap ApiClient.authInterceptor for a chain that
 * answers, holds or records matching requests, and settle restores the first interceptor after the
 * test. The looper helpers interleave simulated main-thread time with short real sleeps, so
 * replies from network threads get delivered.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.UserSession;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Tests run the app under Robolectric against the API server replacement on 127.0.0.1.
 */
@RunWith(ServerRunner.class)
public abstract class AppTestBase {

    protected final ApiServer server = ServerRunner.server;

    /**
     * Written from the network threads that run the interceptors and read from the test thread,
     * hence the copy-on-write list.
     */
    private final List<HttpUrl> requests = new CopyOnWriteArrayList<>();
    /**
     * The interceptor in place before this test's first swap, or null while no swap was made;
     * settle restores it.
     */
    private Interceptor auth;

    @Before
    public void loggedOut() {
        // Each test begins without a session, whatever the previous test left.
        UserSession.logout();
    }

    /** ButterKnife turns clicks off after a click until the main looper runs, which an earlier test may not have let happen. */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Starts recording the URLs of the requests the app sends, for checks of the pages it asks. */
    protected void recordRequests() {
        // add on a list always returns true, so the predicate is always false: it records the URL,
        // never matches, and the null interceptor is never used.
        intercept(url -> !requests.add(url), null); // matches none, so every request goes on
    }

    /**
     * Until the test ends, the requests that match get this body in place of the server's answer,
     * or fail as with no network when it is null.
     */
    protected void answer(Predicate<HttpUrl> match, String body) {
        // The reply is built here without contacting the server: status 200, JSON media type and
        // the given text as the body.
        intercept(match, chain -> {
            if (body == null) {
                throw new IOException("offline");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        });
    }

    /** Until the test ends, the requests that match reach the server only once the latch is released. */
    protected void hold(Predicate<HttpUrl> match, CountDownLatch release) {
        intercept(match, chain -> {
            try {
                // The result of await is ignored, so after 10 seconds the request goes on even if
                // the latch was never released.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Forwards to the interceptor from before any swap, bypassing answers or recording set
            // up earlier in the test.
            return auth.intercept(chain);
        });
    }

    private void intercept(Predicate<HttpUrl> match, Interceptor instead) {
        // Only a test's first swap saves the original, so later swaps cannot replace it with a
        // wrapper.
        if (auth == null) {
            auth = ApiClient.authInterceptor;
        }
        Interceptor before = ApiClient.authInterceptor;
        // Each swap wraps the current interceptor, so the newest rule is checked first. A request
        // it does not match falls through to older rules and finally to the original.
        ApiClient.authInterceptor = chain -> (match.test(chain.request().url()) ? instead : before).intercept(chain);
        // The API is rebuilt after every change of the field, so the new chain is used.
        ApiClient.initApi();
    }

    /**
     * Lets answers still on their way reach the screens of this test, so that none lands in the
     * next test before its application exists.
     */
    @After
    public void settle() {
        // Ten rounds of idle(20) give about 200 ms of looper time plus real sleeps.
        for (int i = 0; i < 10; i++) {
            idle(20);
        }
        // auth is non-null only if this test swapped the interceptor, and only then is anything
        // restored.
        if (auth != null) {
            ApiClient.authInterceptor = auth;
            ApiClient.initApi();
        }
    }

    /** The pages of the video lists that the app asked for while recording, in order. */
    protected List<String> pages(Predicate<HttpUrl> filter) {
        // Only video list requests count; a request with no page parameter gives null in the
        // result.
        return requests.stream().filter(u -> u.encodedPath().equals("/getVideoListInfo")).filter(filter)
                .map(u -> u.queryParameter("page")).collect(Collectors.toList());
    }

    /** The ids of the videos a list shows. */
    protected static List<String> ids(RecyclerView list) {
        // Works only for lists whose adapter is a BaseQuickAdapter of VideoListEntity; anything
        // else fails with ClassCastException.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return data.stream().map(v -> ((VideoListEntity) v).getId()).collect(Collectors.toList());
    }

    /** Shows the row, then tells the list twice, letting no answer in between, that a scroll ended. */
    protected static void scrollEndsTwiceAt(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        idle(50);
        Method ended = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        ended.setAccessible(true);
        // The method is private in RecyclerView, so it is invoked by reflection. Both calls run
        // back to back on the test thread, with no looper turn for replies between them.
        ended.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        ended.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Pulls the layout down as a user does: its spinner shows and its listener runs. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing alone shows the spinner but does not call the listener, so the listener is
        // read from the private field and run directly.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // At most 500 rounds of idle(20), so a condition gets about ten seconds before the
        // assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets about the given time pass on the main looper, with the network threads running. */
    protected static void idle(long millis) {
        // Runs main-looper tasks due within the given time, sleeps up to 20 ms of real time so
        // network threads can post results, then runs what they posted. For example, idle(50)
        // advances the clock 50 ms but sleeps only 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(Math.min(millis, 20));
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in at the server through ApiClient and keeps the session as LoginActivity does. */
    protected static UserEntity login(String identifier) {
        // A one-element array lets the lambda store the result; if the call never delivers, await
        // fails the test.
        UserEntity[] user = new UserEntity[1];
        ApiClient.login(identifier, "user " + identifier, identifier + "@mail.test", "male", "", 1)
                .subscribe(info -> user[0] = info.getData());
        await(() -> user[0] != null);
        UserSession.saveUser(user[0]);
        return user[0];
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // Robolectric consumes the recorded intent, so it is not returned again; with none
        // recorded the intent is null and getComponent throws. setup then creates, starts, resumes
        // and shows the activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
