package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;

import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.module.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2100);
        MainActivity main = next(splash);
        assertTrue(splash.isFinishing());
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
    }
}
