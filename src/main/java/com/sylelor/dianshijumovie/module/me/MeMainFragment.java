/*
 * Drives the me tab from stored login state: every resume and every login or logout event re-reads
 * the session and redraws the nickname, avatar and notice badge. While logged in, it also fetches
 * the notice count, and a -1006 reply ends the session and posts the event that redraws the tab as
 * logged out. Clicks route to other screens, sending logged-out users to login for the personal
 * lists, and two buttons open a one-line dialog that posts either feedback or a drama request.
 */
package com.sylelor.dianshijumovie.module.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.MesCount;
import com.sylelor.dianshijumovie.event.UserStateChangeEvent;
import com.sylelor.dianshijumovie.module.me.message.MessageActivity;
import com.sylelor.dianshijumovie.module.me.mycomment.MyCommentsActivity;
import com.sylelor.dianshijumovie.module.me.setting.SettingActivity;
import com.sylelor.dianshijumovie.module.search.SearchActivity;
import com.sylelor.dianshijumovie.network.model.bean.BaseEntity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.AppPrefs;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.widget.CircleImageView;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.TipView;
import com.sylelor.dianshijumovie.widget.ToastHelper;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import io.reactivex.subscribers.DisposableSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab: the stored nickname and avatar (or a login prompt), the unread notice count, and
 * the entries to the user's lists, feedback and settings.
 */
public class MeMainFragment extends BaseFragment {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tipview)
    TipView tipview;
    @BindView(R.id.nickname)
    TextView nickname;

    @Override
    protected int getLayoutId() {
        // The ids used by the bindings and click handlers below must exist in this layout.
        return R.layout.fragment_me_main;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so events only arrive while the views are
        // bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume picks up a login or logout made in another screen, such as on
        // return from LoginActivity.
        showUser();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN delivery lets showUser touch views even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateChangeEvent(UserStateChangeEvent event) {
        showUser();
    }

    /**
     * Reads what UserSession.saveUser stored; logged out shows the default avatar and the login
     * prompt and no notice count (TipView draws nothing for 0).
     */
    private void showUser() {
        if (UserSession.isLoggedIn()) {
            nickname.setText(AppPrefs.getInstance().getString("nickname", ""));
            ImageLoader.load(this, AppPrefs.getInstance().getString("avatar", ""), avatar, R.drawable.default_profile);
            // Fetched on every showUser while logged in, so each resume or state event costs one
            // request.
            loadNoticeCount();
        } else {
            nickname.setText(R.string.me_login_tip);
            avatar.setImageResource(R.drawable.default_profile);
            // Clears any count left over from the previous session.
            tipview.setText(0);
        }
    }

    private void loadNoticeCount() {
        ApiClient.getNoticeCount().subscribe(new DisposableSubscriber<BaseEntity<MesCount>>() {
            @Override
            public void onNext(BaseEntity<MesCount> entity) {
                // The views are gone when the answer comes after onDestroyView.
                if (entity.isSuccess() && tipview != null) {
                    // On success the badge shows the server's count; 3 draws a 3, and 0 draws
                    // nothing.
                    tipview.setText(entity.getData().getCount());
                } else if (entity.getCode() == -1006) {
                    // The server no longer knows the session: it ends as in BaseObserver.
                    UserSession.logout();
                    // Posting this re-enters showUser through onUserStateChangeEvent, which now
                    // takes the logged-out branch and clears the badge.
                    EventBus.getDefault().post(new UserStateChangeEvent());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures are only logged; the badge keeps whatever it showed before.
                Logger.e(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.btn_login, R.id.btn_my_favorite, R.id.btn_my_comment, R.id.btn_my_message, R.id.btn_recent_play,
            R.id.btn_feedback, R.id.btn_adddrama, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Opens login without checking, even when already signed in.
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.btn_my_favorite:
                // The personal lists go through startLoggedIn, so a logged-out tap lands on login
                // instead.
                startLoggedIn(VideoLikeListActivity.class);
                break;
            case R.id.btn_my_comment:
                startLoggedIn(MyCommentsActivity.class);
                break;
            case R.id.btn_my_message:
                startLoggedIn(MessageActivity.class);
                break;
            case R.id.btn_recent_play:
                startLoggedIn(VideoRecentlyActivity.class);
                break;
            case R.id.btn_feedback:
                // The second argument is the reason string sent along with the text.
                showSuggestionDialog(R.string.me_feedback, "feedback");
                break;
            case R.id.btn_adddrama:
                showSuggestionDialog(R.string.me_add_drama, "adddrama");
                break;
            case R.id.iv_search:
                // Search needs no login.
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @OnClick({R.id.btn_setting, R.id.btn_copyright})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.btn_copyright:
                startActivity(new Intent(getContext(), PrivacyActivity.class));
                break;
        }
    }

    /**
     * Logged out, the login screen opens instead.
     */
    private void startLoggedIn(Class<?> activity) {
        // Checked at click time rather than cached, so a logout elsewhere takes effect at once.
        startActivity(new Intent(getContext(), UserSession.isLoggedIn() ? activity : LoginActivity.class));
    }

    /**
     * The reason tells the server whether the line is feedback or a drama request.
     */
    private void showSuggestionDialog(int titleId, String reason) {
        // A fresh EditText for each dialog, captured by the positive button's lambda, so its text
        // is read only when the button is pressed.
        EditText input = new EditText(getContext());
        // Cancel has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(titleId)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, (dialog, which) -> submitSuggestion(input.getText().toString().trim(), reason))
                .show();
    }

    private void submitSuggestion(String text, String reason) {
        // The text was trimmed before this check, so a line of only spaces counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.show(StringResources.getString(R.string.me_input_empty));
            return;
        }
        ApiClient.submitSuggestion(text, reason).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                // Success means the string code "200", compared with "200".equals so that a null
                // code falls through to the error toast.
                if ("200".equals(info.getCode())) {
                    ToastHelper.show(StringResources.getString(R.string.op_success));
                } else {
                    // Any other code shows the same network-error toast as a transport failure.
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
}
