/*
 * Settings screen that reads and writes shared preference keys ("isSubscribe", "nickname",
 * "birth", "sex") and the login session held by UserSession. Every row click arrives in
 * onViewClicked, which opens another screen, flips the push topic through TopicSubscriber, clears
 * the cache or starts a server call through ApiClient. Both server calls, the nickname change and
 * logout, can end in onLoggedOut, which clears the session, posts UserStateChangeEvent and closes
 * the screen. onResume recomputes the logout row's visibility, so the row follows a login made on
 * the LoginActivity opened from here.
 */
package com.sylelor.dianshijumovie.module.me.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.WBaseActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.NewUserInfoEntity;
import com.sylelor.dianshijumovie.event.UserStateChangeEvent;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.me.PrivacyActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.AppPrefs;
import com.sylelor.dianshijumovie.util.CacheManager;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.TopicSubscriber;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import io.reactivex.subscribers.DisposableSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * Nickname, push switch, cache, store rating, privacy, about and logout.
 */
public class SettingActivity extends WBaseActivity {

    /**
     * ButterKnife fills these views once the layout from getLayoutId is set. They are
     * package-private because ButterKnife cannot bind private fields.
     */
    @BindView(R.id.title)
    TextView toolbar;
    @BindView(R.id.btn_clear)
    TextView btnClear;
    @BindView(R.id.text_cache)
    TextView mCache;
    @BindView(R.id.btn_logout)
    TextView btn_logout;
    @BindView(R.id.switch_push)
    Switch mPushSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        btnClear.setVisibility(View.INVISIBLE);
        toolbar.setText(R.string.me_setting);
        // Same default as MyFirebaseInstanceIDService: subscribed until turned off.
        mPushSwitch.setChecked(AppPrefs.getInstance().getBoolean("isSubscribe", true));
        // Fills the cache size text once here; after that, only the clear-cache row refreshes it.
        showCacheSize();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login screen can be opened from here, so this is checked on every return.
        btn_logout.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * One listener serves every row and the view id picks the branch; ids not listed in the
     * annotation never reach it.
     */
    @OnClick({R.id.btn_logout, R.id.btn_personal, R.id.btn_push, R.id.btn_clear_cache, R.id.btn_rate,
            R.id.btn_privacy, R.id.btn_about, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_personal:
                if (UserSession.isLoggedIn()) {
                    editNickname();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btn_push:
                // The row is the click target, not the switch, so the new value is the inverse of
                // what the switch shows. For example, a checked switch gives subscribe false,
                // which writes false and leaves the topic.
                boolean subscribe = !mPushSwitch.isChecked();
                mPushSwitch.setChecked(subscribe);
                // UserSession.logout keeps this key.
                AppPrefs.getInstance().putBoolean("isSubscribe", subscribe);
                // The preference is written before the topic call, so AppInitializer reads the
                // same choice on the next start.
                if (subscribe) {
                    TopicSubscriber.subscribe();
                } else {
                    TopicSubscriber.unsubscribe();
                }
                break;
            case R.id.btn_clear_cache:
                // The size is read again right after clearing, so the text shows what is left
                // instead of the old figure.
                CacheManager.clearCache(this);
                showCacheSize();
                break;
            case R.id.btn_rate:
                openStorePage();
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.btn_about:
                showAbout();
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * If getCacheSize throws, the stack trace is printed and the previous text stays as it was.
     */
    private void showCacheSize() {
        try {
            mCache.setText(CacheManager.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As MainActivity's update dialog: the Play Store app first, then any viewer of the same URL.
     */
    private void openStorePage() {
        // The URL is built from this app's own package name, so it follows the application id.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // With the package set, only the store app may take the intent; when that app is absent,
        // startActivity throws. The catch then retries with the same URI and no package, so any
        // viewer can open it. If that fails too, the click does nothing.
        goMarket.setPackage("com.android.vending");
        try {
            startActivity(goMarket);
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ex) {

            }
        }
    }

    private void showAbout() {
        // Stays empty when the package lookup fails, and the dialog still opens with an empty
        // version in its message.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.setting_version, version))
                .setPositiveButton(R.string.ensure, null)
                .show();
    }

    /**
     * The field starts with the stored nickname, or empty when none is stored. On confirm the text
     * is trimmed, so "  Tom " is sent as "Tom", while an all-space entry becomes empty and
     * updateNickname rejects it.
     */
    private void editNickname() {
        EditText input = new EditText(this);
        input.setText(AppPrefs.getInstance().getString("nickname", ""));
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_nickname)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, (dialog, which) -> updateNickname(input.getText().toString().trim()))
                .show();
    }

    /**
     * Birthday and sex are sent as stored, so only the nickname changes.
     */
    private void updateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastHelper.show(getString(R.string.me_input_empty));
            return;
        }
        ApiClient.updateUserInfo(nickname, AppPrefs.getInstance().getString("birth", ""),
                AppPrefs.getInstance().getString("sex", "")).subscribe(new DisposableSubscriber<BaseInfo<NewUserInfoEntity>>() {
            @Override
            public void onNext(BaseInfo<NewUserInfoEntity> info) {
                // The code is compared as a string here. On success the preference stores the
                // nickname from the server's reply, not the typed text.
                if ("200".equals(info.getCode())) {
                    AppPrefs.getInstance().putString("nickname", info.getData().getNickname());
                    ToastHelper.show(getString(R.string.op_success));
                } else if ("-1006".equals(info.getCode())) {
                    onLoggedOut();
                } else {
                    // Any other code shows the same toast as a failed request.
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The local session is cleared only after the request ends, since the request carries the
     * token; a failed request still logs out here.
     */
    private void logout() {
        // onNext ignores the reply, so the session is cleared whatever code comes back. The stream
        // ends in either onComplete or onError, never both, so onLoggedOut runs once.
        ApiClient.logout().subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {

            }

            @Override
            public void onError(Throwable t) {
                Logger.e(t.getMessage());
                onLoggedOut();
            }

            @Override
            public void onComplete() {
                onLoggedOut();
            }
        });
    }

    /**
     * The session is cleared before the event is posted, so UserSession already reports logged out
     * when receivers get UserStateChangeEvent; finish then closes this screen.
     */
    private void onLoggedOut() {
        UserSession.logout();
        EventBus.getDefault().post(new UserStateChangeEvent());
        finish();
    }
}
