/*
 * Checks start-up: the splash hands over to MainActivity, which has a four-page pager, and then
 * finishes; MainActivity exits only on the second back press.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2100 ms of looper time must outlast the splash's wait before it starts MainActivity.
        idle(2100);
        MainActivity main = next(splash);
        assertTrue(splash.isFinishing());
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same ACTION_DOWN back event is dispatched twice: the first only shows the exit hint
        // toast, and the second finishes the activity.
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.click_more_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
