package com.sylelor.dianshijumovie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;

import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.UserSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    @Before
    public void loggedOut() {
        UserSession.logout();
    }

    /** Lets pending main-thread work run, such as ButterKnife enabling clicks again after a click. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets about the given time pass on the main looper, with the network threads running. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(Math.min(millis, 20));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in at the server through ApiClient and keeps the session as LoginActivity does. */
    protected static UserEntity login(String identifier) {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
