/*
 * Shows the splash layout for two seconds while it initializes the mobile ads SDK, then starts
 * MainActivity and finishes itself. A video id and index are read from the launching intent's
 * extras, or from its URI query when there is one, and are forwarded to MainActivity as extras.
 * The back key is ignored while the splash is showing.
 */
package com.sylelor.dianshijumovie.module;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.android.gms.ads.MobileAds;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseActivity;
import com.sylelor.dianshijumovie.util.LogUtils;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.rootView)
    FrameLayout mRootView;

    @Override
    protected void initView() {
        super.initView();
        // Fills videoId and index from the launching intent so that startMainActivity can forward
        // them.
        parseIntentData();
    }

    @Override
    protected void setLoading(boolean loading) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initListeners() {
    }

    private String videoId;
    private int index;

    @Override
    protected void initData() {
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can fire after the activity has been destroyed; this check
                // stops it from starting MainActivity in that case.
                if (!isDestroyed()) {
                    startMainActivity();
                }
            }
        }, 2000);

        MobileAds.initialize(this, AppConfig.admobAppId);
    }

    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("index", index);
        startActivity(intent);
        // Finishing removes the splash, so going back from MainActivity does not return here.
        finish();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("videoId");
            index = intent.getIntExtra("index", 0);
            // Values from the URI query override the extras. They use the same positional parsing
            // as MainActivity.handleDeepLink, so "videoId=abc&index=3" yields "abc" and 3.
            if (intent.getData() != null) {
                String query = intent.getData().getQuery();
                Logger.e("query: " + query);
                if (query != null) {
                    query = query.replace("videoId=", "");
                    query = query.replace("index=", "");
                    LogUtils.error("data", query);
                    String[] ids = query.split("&");
                    if (ids.length > 0) {
                        try {
                            videoId = ids[0];
                            // With no second part, or one that is not a number, this throws;
                            // videoId keeps ids[0] and index keeps the value from the extra.
                            index = Integer.parseInt(ids[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty so that the back key does nothing during the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
