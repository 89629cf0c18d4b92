package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sylelor.dianshijumovie.module.me.PrivacyActivity;
import com.sylelor.dianshijumovie.module.me.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPageTest extends AppTestBase {

    @Test
    public void copyrightPageLoadsTheBundledHtml() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView web = privacy.findViewById(R.id.tw_web_view);
        assertEquals("file:///android_asset/html/copyright.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws if the file is missing, so this also proves that the loaded URL
        // points at a packaged file.
        privacy.getAssets().open("html/copyright.html").close();
    }

    @Test
    public void webActivityLoadsTheUrlItIsGiven() {
        // Any string works here, because the screen must hand the extra to the WebView unchanged.
        String url = "http://127.0.0.1/notice/7.html";
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url))
                .setup().get();
        WebView web = page.findViewById(R.id.tw_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
