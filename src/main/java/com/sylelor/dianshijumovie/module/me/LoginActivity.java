/*
 * Signs the user in with Facebook or Google, then registers that account with the app's own
 * server. A button click starts either the Facebook SDK login or the Google sign-in screen, and
 * both report back through onActivityResult. Facebook success runs a Graph "me" request, and
 * Google success reads the account, so both paths end in login() with a provider id, name, email
 * and avatar. A response code of "200" stores the user in UserSession, posts UserStateChangeEvent
 * and closes the screen. callbackManager and googleApiClient are set up in initView and must exist
 * before any login button is used.
 */
package com.sylelor.dianshijumovie.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.GooglePlayUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.base.WBaseActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.FBLoginEntity;
import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.event.UserStateChangeEvent;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends WBaseActivity {

    @BindView(R.id.btn_check)
    Button btnCheck;
    /**
     * Created in initView and fed every activity result, so the Facebook SDK can route the login
     * outcome to the callback registered in loginWithFacebook.
     */
    private CallbackManager callbackManager;

    /**
     * Built only when Google Play services are available; otherwise it stays null.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void initView() {
        callbackManager = CallbackManager.Factory.create();

        if (GooglePlayUtils.isGooglePlayAvailable(this)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // Build a GoogleApiClient with access to the Google Sign-In API and the
            // options specified by gso.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, (mConnectionResult) -> onConnectionFailed(mConnectionResult))
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }
        // btn_check starts selected, and each click on it flips this state in onViewClicked.
        btnCheck.setSelected(true);
    }

    private void onConnectionFailed(ConnectionResult mConnectionResult) {
        Log.d(getPageName(), "-------------------" + mConnectionResult);
    }

    @Override
    protected void initData() {

    }


    /**
     * One handler for all four buttons, chosen by view id; ids outside these cases fall through
     * and do nothing.
     */
    @OnClick({R.id.btn_facebook_login, R.id.btn_google_login, R.id.btn_close, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_facebook_login:
                loginWithFacebook();
                break;
            case R.id.btn_google_login:
                loginWithGoogle();

                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_check:
                btnCheck.setSelected(!btnCheck.isSelected());
                break;
        }
    }

    /**
     * On success the access token goes to handleFacebookToken; an error shows the system-error
     * toast; a cancel does nothing and leaves the screen open.
     */
    public void loginWithFacebook() {
        // 注册回调
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                ToastUtils.show(getString(R.string.system_error));

            }
        });

        // The outcome arrives later through onActivityResult, which passes it to callbackManager
        // and so to the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

    }

    public void handleFacebookToken(AccessToken token) {
        // newMeRequest asks the Graph API for the token owner's profile, and executeAsync delivers
        // the JSON to onFacebookGraphResult.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> onFacebookGraphResult(object, response));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void onFacebookGraphResult(JSONObject object, GraphResponse response) {
        // A null object means the Graph call gave no profile; then no server login happens and
        // nothing is shown.
        if (object != null) {
            FBLoginEntity fbLoginEntity = new Gson().fromJson(object.toString(), FBLoginEntity.class);
            String avatar = null;
            // Any missing level in picture.data.url throws here; the catch leaves avatar null, so
            // login still proceeds without a picture.
            try {
                avatar = fbLoginEntity.getPicture().getData().getUrl();

            } catch (Exception e) {
            }

            // The identifier is the Facebook id with "yingshi" appended, for example id "123"
            // gives "123yingshi"; no gender lookup is done, the parsed gender is passed as is, and
            // loginType is 1 on this path.
            login(fbLoginEntity.getId() + "yingshi", fbLoginEntity.getName(), fbLoginEntity.getEmail(),
                    fbLoginEntity.getGender(), avatar, 1);
        }
    }


    public void loginWithGoogle() {
        if (GooglePlayUtils.checkGooglePlay(this)) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // Request code 1 is the value onActivityResult checks to recognise the Google sign-in
            // result.
            startActivityForResult(signInIntent, 1);
        }
    }

    public void handleGoogleResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {

                // A missing Google photo becomes an empty string here, whereas the Facebook path
                // sends null for a missing avatar.
                String avatar = acct.getPhotoUrl() == null ? "" : acct.getPhotoUrl().toString();
                // Same "yingshi" suffix as the Facebook path; sex is always null for Google and
                // loginType is 3.
                login(acct.getId() + "yingshi", acct.getDisplayName(), acct.getEmail(),
                        null, avatar, 3);
            }
        } else {
            // Covers a null result and any unsuccessful sign-in, a user cancel included, with the
            // same system-error toast.
            ToastUtils.show(getString(R.string.system_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callbackManager first; only request code 1 is also
        // parsed as a Google sign-in result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleResult(result);
        }
    }

    /**
     * Subscribes to ApiClient.login; each emitted response goes to handleLoginResponse, and a
     * failure logs the message and shows the network-error toast.
     */
    private void login(String identifier, String name, String email, String sex, String avatar, int loginType) {

        Log.d(getPageName(), "-------------start onLogin");
        DisposableSubscriber<BaseInfo<UserEntity>> disposableObserver = new DisposableSubscriber<BaseInfo<UserEntity>>() {
            @Override
            public void onNext(BaseInfo<UserEntity> response) {
                handleLoginResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {

            }
        };
        ApiClient.login(identifier, name, email, sex, avatar, loginType).subscribe(disposableObserver);
    }

    /**
     * 用户登录请求响应
     *
     * @param response
     */
    public void handleLoginResponse(BaseInfo<UserEntity> response) {
        Logger.e(response.getCode() + response.getMsg());
        // Only the string "200" counts as success; any other code is only logged and the screen
        // stays open. Saving before posting means listeners that read UserSession on the event
        // already find the new user.
        if (response.getCode().equals("200")) {

            UserSession.saveUser(response.getData());

            EventBus.getDefault().post(new UserStateChangeEvent());
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
