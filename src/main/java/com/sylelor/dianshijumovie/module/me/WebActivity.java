/*
 * Shows a web page whose address comes from the "url" intent extra, using the activity_privacy
 * layout with a blank title and a hidden clear button. Views arrive through
 * WebActivity_ViewBinding. initView sets the WebView's font size and zoom and then loads the page,
 * and the lifecycle methods pass pause, resume and destroy on to the WebView.
 */
package com.sylelor.dianshijumovie.module.me;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.WBaseActivity;

public class WebActivity extends WBaseActivity {
    @BindView(R.id.title)
    TextView toolbar;

    @BindView(R.id.btn_clear)
    TextView btnClear;

    @BindView(R.id.tw_web_view)
    WebView tw_webview;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // If the intent has no "url" extra, url stays null.
            url = intent.getStringExtra("url");
        }

        btnClear.setVisibility(View.INVISIBLE);
        toolbar.setText("");

        WebSettings webSettings = tw_webview.getSettings();
        // These settings are applied before loadUrl, so the first render already uses them.
        webSettings.setDefaultFontSize(28);
        webSettings.setSupportZoom(false);

        tw_webview.loadUrl(url);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // unbind in the binding sets tw_webview to null, so each lifecycle method checks it before
        // use.
        if (tw_webview != null) {
            tw_webview.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tw_webview != null) {
            tw_webview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (tw_webview != null) {
            tw_webview.destroy();
        }

    }

    /**
     * Wired to btn_back by WebActivity_ViewBinding.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
