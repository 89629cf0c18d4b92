/*
 * Hosts the main tabbed screen: it builds the pager's fragments and tab titles, then opens the
 * player for a video passed in by extras or, on a new intent, by a URI query. After a 2.5 second
 * delay a handler message shows the update dialog, which then goes on to the promotion dialog. The
 * activity is registered with EventBus from onCreate to onDestroy so that tab-switch events can
 * move the pager. It intercepts the back key and closes only after two presses within two seconds.
 */
package com.sylelor.dianshijumovie.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.FragmentTitlePagerAdapter;
import com.sylelor.dianshijumovie.base.WBaseActivity;
import com.sylelor.dianshijumovie.event.TabSwitchEvent;
import com.sylelor.dianshijumovie.local.SearchCache;
import com.sylelor.dianshijumovie.module.category.CategoryMainFragment;
import com.sylelor.dianshijumovie.module.me.MeMainFragment;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.module.recommend.RecommendMainFragment;
import com.sylelor.dianshijumovie.module.search.SearchMainFragment;
import com.sylelor.dianshijumovie.util.AppInitializer;
import com.sylelor.dianshijumovie.util.LogUtils;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends WBaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint because the current clock is far more than 2000 ms
     * past zero.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        // Paired with the unregister in onDestroy; onTabSwitchPostEvent receives events only while
        // the activity is registered.
        EventBus.getDefault().register(this);
        // The message reaches updateHandler after 2500 ms; its what value of 0 is not examined.
        updateHandler.sendEmptyMessageDelayed(0, 2500);
    }

    @Override
    public void onBackPressed() {
        Log.e("test", "backPressed");
        super.onBackPressed();
    }

    /**
     * Built with the no-argument constructor during field initialization, so it uses the looper of
     * the thread that creates the activity. Any message it receives shows the update dialog, and
     * onDestroy drops pending messages so that it does not fire after the activity is gone.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showUpdateDialog();
        }
    };

    /**
     * 弹出升级对话窗
     */
    public void showUpdateDialog() {

        // Needs both the flag and a non-empty URL; otherwise no update dialog is built and control
        // goes straight to the promotion check.
        boolean applyUpdate = AppConfig.forceUpdateEnabled && !"".equals(AppConfig.forceUpdateUrl);
        if (applyUpdate) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle(getString(R.string.app_name));
            dialog.setMessage(getString(R.string.update_content));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    dialog.cancel();
                }
            });
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    // First tries the Play Store app by pinning the package. If no activity can
                    // handle that, the same URL is opened with an unpinned view intent, and a
                    // failure there is ignored.
                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                    goMarket.setData(Uri.parse(AppConfig.forceUpdateUrl));
                    goMarket.setPackage("com.android.vending");
                    try {
                        startActivity(goMarket);
                    } catch (Exception e) {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(AppConfig.forceUpdateUrl));
                            startActivity(browserIntent);
                        } catch (Exception ex) {

                        }
                    }
                    // Finishes the activity after the positive button, whatever the outcome of the
                    // two launch attempts.
                    MainActivity.this.finish();
                }
            });
            dialog.show();
        }
        // Runs whether or not the update dialog was shown, so both dialogs can be on screen
        // together.
        showPromotionDialog();
    }

    public void showPromotionDialog() {

        boolean applyPromote = AppConfig.promoteEnabled && !"".equals(AppConfig.promoteUrl);
        if (applyPromote) {
            // The URL saved on an earlier accept. The dialog is skipped only when it equals the
            // current promoteUrl, so a new URL brings the dialog back.
            String promotedUrl = PersonalPrefs.getInstance().getString("PROMOTED_URL", "");
            if (!AppConfig.promoteUrl.equals(promotedUrl)) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage(AppConfig.promoteText);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        dialog.cancel();
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // Saved before launching and only on accept, so cancelling leaves the
                        // dialog to appear again on the next check.
                        PersonalPrefs.getInstance().putString("PROMOTED_URL", AppConfig.promoteUrl);
                        Intent goMarket = new Intent(Intent.ACTION_VIEW);
                        goMarket.setData(Uri.parse(AppConfig.promoteUrl));
                        goMarket.setPackage("com.android.vending");
                        try {
                            startActivity(goMarket);
                        } catch (Exception e) {
                            try {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(AppConfig.promoteUrl));
                                startActivity(browserIntent);
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the delayed message sent in onCreate in case the activity is destroyed within 2.5
        // seconds.
        updateHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // When the default locale's country equals "CN3", a non-cancelable notice is shown and the
        // first two tabs are left out, so the pager holds only the search and me pages.
        if ("CN3".equals(Locale.getDefault().getCountry())) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle("提示");
            dialog.setCancelable(false);
            dialog.setMessage("由於版權限制，您所在國家或地區無法使用，抱歉");
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    dialog.cancel();
                }
            });
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    dialog.cancel();
                }
            });
            dialog.show();
            viewPager.setOffscreenPageLimit(2);
        } else {
            // Titles and fragments are appended in the same order because the adapter pairs them
            // by index.
            titles.add("推薦");
            titles.add("分類");
            fragmentList.add(new RecommendMainFragment());
            fragmentList.add(new CategoryMainFragment());

            viewPager.setOffscreenPageLimit(4);
        }
        // Appended in both branches, so these are always the last two tabs: positions 2 and 3 with
        // four tabs, or 0 and 1 with two. TabSwitchEvent positions index into whichever list was
        // built.
        titles.add("搜索");
        titles.add("我的");

        fragmentList.add(new SearchMainFragment());
        fragmentList.add(new MeMainFragment());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragmentList);

        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        AppInitializer.initialize(this);

        Intent intent = getIntent();
        // Picks up the videoId and index extras forwarded by SplashActivity; nothing happens when
        // videoId is missing.
        handleVideoIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent lets handleDeepLink read the new data through getIntent.
        setIntent(intent);
        handleVideoIntent(intent);
        // Both handlers run, and each starts the player on its own when its input is present.
        handleDeepLink();
    }

    private void handleDeepLink() {
        Intent intent = getIntent();
        // Only intents that carry a data URI start the player here. When the URI has no query, the
        // player still starts, with an empty id and index 0.
        if (intent != null && intent.getData() != null) {
            String videoId = "";
            int index = 0;
            String query = intent.getData().getQuery();
            Logger.e("query: " + query);
            if (query != null) {
                // The key names are stripped and the parts are taken by position, not by name. For
                // example, "videoId=abc&index=3" becomes "abc&3", which splits into ["abc", "3"]
                // and gives videoId "abc" and index 3.
                query = query.replace("videoId=", "");
                query = query.replace("index=", "");
                LogUtils.error("data", query);
                String[] ids = query.split("&");
                if (ids.length > 0) {
                    try {
                        videoId = ids[0];
                        // With no second part, or one that is not a number, this throws and the
                        // exception is caught; videoId keeps ids[0] and index stays 0.
                        index = Integer.parseInt(ids[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            YouTubePlayerActivity.start(this, videoId, index);
        }
    }

    private void handleVideoIntent(Intent intent) {
        String videoId = intent.getStringExtra("videoId");
        int position = intent.getIntExtra("index", 0);
        // An absent or empty id means the intent was not meant to open a video.
        if (videoId == null || videoId.length() == 0) return;
        YouTubePlayerActivity.start(this, videoId, position);
    }


    @Override
    protected void initData() {
        SearchCache.loadSearchHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitchPostEvent(TabSwitchEvent event) {
        // Passing false switches the page without the scroll animation.
        viewPager.setCurrentItem(event.position, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled. Returning true consumes it, so the
        // default back handling and onBackPressed are not reached through this path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 若连续按 2 次返回键且时间间隔小于 2 秒，则退出程序
     */
    private void handleBackPress() {
        // For example, a press at 10000 ms after one at 9000 ms gives 1000, which is not over
        // 2000, so the activity finishes. A press at 12500 ms instead shows the hint again and
        // resets the time.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.show(getString(R.string.click_more_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array means the request was interrupted, so there is no result to
            // read.
            if (grantResults.length == 0)
                return;
            int mPermissionResult = grantResults[0];
        }
    }
}
