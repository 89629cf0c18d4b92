/*
 * Shows the user protocol page: it sets the title, hides the clear button and loads a bundled HTML
 * file from assets into a WebView. The WebView is paused and destroyed with the activity, and the
 * back button finishes the screen.
 */
package com.sylelor.dianshijumovie.module.me;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.WBaseActivity;
import com.sylelor.dianshijumovie.widget.StringResources;

public class PrivacyActivity extends WBaseActivity {


    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.title)
    TextView toolbar;
    @BindView(R.id.btn_clear)
    TextView btnClear;
    @BindView(R.id.tw_web_view)
    WebView tw_webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // INVISIBLE hides the button but keeps its space in the layout.
        btnClear.setVisibility(View.INVISIBLE);
        toolbar.setText( StringResources.getString(R.string.user_protocol));
        WebSettings webSettings = tw_webview.getSettings();
        // Fixed large text with zoom disabled, so the page cannot be scaled by the user.
        webSettings.setDefaultFontSize(28);
        webSettings.setSupportZoom(false);

        // Loads an HTML file packaged in the app's assets, so no network request is made.
        tw_webview.loadUrl("file:///android_asset/html/copyright.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check skips the call if the field has not been bound.
        if (tw_webview != null) {
            tw_webview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tw_webview != null) {
            tw_webview.destroy();
        }
    }



    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
