/*
 * Shows one video series: its details, a grid of episodes, comments, a favorite toggle, sharing
 * and ads, with playback in an embedded YouTube player. The id and start episode come from the
 * intent; the detail request fills the views and builds the ordered list of episode video ids;
 * only then is the player initialized, and it loads that list at the start index. Comment input
 * combines a keyboard detector on global layout, toggleInput, and the comment presenter, which
 * reports back through the CommentView methods. The lifecycle methods save the playback position
 * on pause, re-initialize a missing player on resume, and release the player and the detail
 * request on destroy.
 */
package com.sylelor.dianshijumovie.module.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.CommentsAdapter;
import com.sylelor.dianshijumovie.adapter.EpisodeAdapter;
import com.sylelor.dianshijumovie.adapter.ItemClickListener;
import com.sylelor.dianshijumovie.base.BasePlayerActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.entity.User;
import com.sylelor.dianshijumovie.entity.VideoDetailEntity;
import com.sylelor.dianshijumovie.module.comment.CommentTarget;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.me.complaint.ComplaintActivity;
import com.sylelor.dianshijumovie.module.more.MoreListActivity;
import com.sylelor.dianshijumovie.module.player.contract.CommentView;
import com.sylelor.dianshijumovie.module.player.presenter.CommentPresenterImpl;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.AppPrefs;
import com.sylelor.dianshijumovie.util.KeyboardHelper;
import com.sylelor.dianshijumovie.util.LogUtils;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.ShareHelper;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.util.VolumeController;
import com.sylelor.dianshijumovie.util.input.InputMethodHelper;
import com.sylelor.dianshijumovie.widget.ClickThrottle;
import com.sylelor.dianshijumovie.widget.MRelativeLayout;
import com.sylelor.dianshijumovie.widget.ShareBottomDialog;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放器页面
 */
public class YouTubePlayerActivity extends BasePlayerActivity<CommentPresenterImpl> implements
        YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener, CommentView, ShareBottomDialog.ShareListener {
    protected static final String TAG = "YouTubePlayerActivity";
    @BindView(R.id.profile)
    ImageView ivProfile;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tags)
    TextView tags;
    @BindView(R.id.intro)
    TextView introText;
    @BindView(R.id.btn_open_intro)
    TextView btnOpenIntro;
    @BindView(R.id.btn_close_intro)
    ImageView btnCloseIntro;
    @BindView(R.id.comment_count)
    TextView tvCommentCount;
    @BindView(R.id.btn_favorite)
    ImageView btnFavorite;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView playerView;
    @BindView(R.id.episode_recycler_view)
    RecyclerView episodeRecyclerView;
    @BindView(R.id.btn_open_episode)
    TextView btnOpenEpisode;
    @BindView(R.id.btn_close_episode)
    ImageView btnCloseEpisode;

    @BindView(R.id.favorite_container)
    FrameLayout favoriteContainer;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.body_edit)
    MRelativeLayout body_edit;
    @BindView(R.id.rv_comment_list)
    RecyclerView recyclerView;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.sendIv)
    ImageView sendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;
    @BindView(R.id.view_black_bg)
    View view_black_bg;

    /**
     * 专辑集数
     **/
    private int episodeCount;
    /**
     * 评论数
     **/
    private int commentCount;

    /**
     * Fired by addKeyboardListener only when the keyboard state flips. bottom is the part of the
     * decor view height not covered by the visible window frame, and screenHeight is the decor
     * view height.
     */
    interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible, int bottom, int screenHeight);
    }

    /**
     * Stays null until the detail request answers with code "200", so the share and favorite
     * handlers check it before using it.
     */
    private VideoDetailEntity videoDetail;
    private String videoId;
    private EpisodeAdapter episodeAdapter;
    /**
     * Index of the current episode. It starts from the intent extra, is replaced on each episode
     * click, and feeds both the player's loadVideos call and the share link's index parameter.
     */
    private int startIndex;
    /**
     * Filled in bindVideoDetail in detail-list order, so an episode's grid position is also its
     * index in this list when passed to loadVideos.
     */
    private List<String> videoIds;

    private CommentsAdapter commentsAdapter;
    private LinearLayoutManager commentLayoutManager;
    private CommentTarget commentTarget;
    /**
     * Null until onInitializationSuccess and again after onDestroy releases it; onResume uses null
     * to decide whether to initialize the player again.
     */
    private YouTubePlayer youTubePlayer;
    private boolean isFullscreen = false;

    /**
     * Skips the first onResume, because the first initialization waits in bindVideoDetail until
     * the detail, and with it videoIds, has arrived.
     */
    private boolean isFirstResume = true;

    /**
     * Passed to every playerView.initialize call: the first one in bindVideoDetail, the retry
     * after the error dialog, and the re-initialization in onResume.
     */
    private String apiKey = "YOUR_YOUTUBE_API_KEY";
    /**
     * Playback position saved in onPause and used as the start time when a fresh, non-restored
     * player loads the list. It starts at 0, so the first load begins at the start of the episode.
     */
    private int resumeTimeMillis = 0;
    /**
     * Set on initialization failure and cleared on success. The episode click handler checks it
     * before touching the player.
     */
    private boolean playerInitFailed = false;
    /**
     * Built only when the share button opens the share sheet; every share channel callback reads
     * it afterwards.
     */
    private String videoUrl;

    private InterstitialAd interstitialAd;
    public String shareTag = "onShareResult";
    /**
     * Replaced by a new manager on each Facebook share; onActivityResult passes results to it only
     * once one exists.
     */
    public CallbackManager callbackManager;

    private com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;

    private AdView bannerAdView;

    /**
     * The extras "video_id" and "start_index" written here are the ones initView reads back; a
     * missing index reads as episode 0.
     */
    public static void start(Context context, String videoId, int startIndex) {
        Intent intent = new Intent(context, YouTubePlayerActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("start_index", startIndex);
        context.startActivity(intent);
    }

    /**
     * Reads the extras that start wrote. initData needs videoId, which is set here, so this must
     * run before initData.
     */
    @Override
    protected void initView() {
        super.initView();
        startIndex = getIntent().getIntExtra("start_index", 0);
        videoId = getIntent().getStringExtra("video_id");
    }

    @Override
    protected void initData() {
        // The presenter and the adapter are both scoped to this video and refer to each other: the
        // adapter gets the presenter, and the presenter gets the adapter through setAdapter.
        presenter = new CommentPresenterImpl(this, videoId);
        commentsAdapter = new CommentsAdapter(presenter, videoId, this, this);
        presenter.setAdapter(commentsAdapter);
    }

    @Override
    protected void initEvents() {

        // The detail request is asynchronous. setupListeners attaches the comment adapter right
        // away, while the episode grid and the player wait for bindVideoDetail.
        fetchVideoDetail();
        setupListeners();

        // Logged-in users see the avatar stored under "avatar", with the default drawable passed
        // along. Everyone else sees the default drawable directly.
        if (isLoggedIn()) {
            ImageLoader.load(this, AppPrefs.getInstance().getString("avatar", ""),
                    ivProfile, R.drawable.default_profile);
        } else {
            ivProfile.setImageResource(R.drawable.default_profile);
        }

        // The banner is always created, but it is attached and requested only when the player ad
        // flag is on.
        bannerAdView = new com.facebook.ads.AdView(this, AppConfig.fbPlacementId2, AdSize.BANNER_HEIGHT_50);

        if (AppConfig.adPlayerEnabled) {
            loadBannerAd(bannerAdView);
        }

        // Loading the interstitial now gives it time to be ready before the first episode click.
        // Its listener ignores every event; the click handler checks isAdLoaded itself.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, AppConfig.fbPlacementId7);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });

        // Load the ad
        interstitialAd.loadAd();

        //Admob
        adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // Only the unit id is set here. The episode click handler shows this interstitial only
        // when isLoaded reports true.
        adMobInterstitialAd.setAdUnitId(AppConfig.admobUnitId3);
    }

    /**
     * Puts the Facebook banner into banner_container and requests it. If that ad fails, the error
     * callback swaps in an AdMob smart banner. An exception during setup is logged and leaves the
     * container as it is.
     */
    public void loadBannerAd(AdView bannerAdView) {

        final LinearLayout bannerContainer = findViewById(R.id.banner_container);
        try {

            // The view is added before the ad loads, so the container already holds it when the
            // error callback clears the container.
            bannerContainer.addView(bannerAdView);
            bannerAdView.setAdListener(new AdListener() {


                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    // Ad failed to load, fall back to an AdMob banner
                    Log.d("DETAIL", "adError code is " + adError.getErrorCode());
                    try {

                        final com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(
                                YouTubePlayerActivity.this);
                        adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adMobView.setAdUnitId(AppConfig.admobUnitId2);

                        // removeAllViews drops the failed Facebook banner, so the container ends
                        // up holding only the AdMob view.
                        bannerContainer.removeAllViews();
                        bannerContainer.setPadding(0, 0, 0, 0);
                        bannerContainer.addView(adMobView);
                        // The extras bundle sets the flag "tag_for_under_age_of_consent" to true.
                        // It reaches the AdMob adapter as network extras on the request.
                        Bundle extras = new Bundle();
                        extras.putBoolean("tag_for_under_age_of_consent", true);
                        AdRequest request = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        if (BuildConfig.DEBUG) {
                        }
                        adMobView.loadAd(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }




                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Request an ad
            if (BuildConfig.DEBUG) {
            }
            bannerAdView.loadAd();
        } catch (Exception e) {
            Log.e("DETAIL", "updateAds error", e);
        }


    }

    @Override
    protected void setLoading(boolean isLoadMore) {
        commentsAdapter.setEnableLoadMore(false);
        presenter.loadMore(isLoadMore);
        presenter.loadCommentCount(videoId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_youtube_player2;
    }

    @OnClick({R.id.btn_open_intro, R.id.btn_close_intro, R.id.btn_open_episode, R.id.btn_close_episode, R.id.btn_share,
            R.id.tv_more, R.id.btn_favorite})
    public void onViewClicked(View view) {
        // The intro buttons swap with each other and toggle the description. The episode buttons
        // resize the grid between 6 items and the full count. Example: with 10 episodes, opening
        // shows 10 items and closing shows 6.
        switch (view.getId()) {
            case R.id.btn_open_intro:
                btnOpenIntro.setVisibility(View.GONE);
                btnCloseIntro.setVisibility(View.VISIBLE);
                introText.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_close_intro:
                btnOpenIntro.setVisibility(View.VISIBLE);
                btnCloseIntro.setVisibility(View.GONE);
                introText.setVisibility(View.GONE);
                break;
            case R.id.btn_open_episode:
                // With 6 or fewer episodes the grid already shows them all, so the open button
                // does nothing.
                if (episodeCount > 6) {
                    btnOpenEpisode.setVisibility(View.GONE);
                    btnCloseEpisode.setVisibility(View.VISIBLE);
                    episodeAdapter.setItemCount(episodeCount);
                }
                break;
            case R.id.btn_close_episode:
                btnOpenEpisode.setVisibility(View.VISIBLE);
                btnCloseEpisode.setVisibility(View.GONE);
                episodeAdapter.setItemCount(6);
                break;
            case R.id.btn_share:
                // The share sheet; its complaint button leads to onComplaint. Nothing opens until the detail has loaded.
                if (videoDetail != null) {
                    // The link carries the video id and the current startIndex. Because startIndex
                    // changes on episode clicks, the shared link points at the episode last
                    // chosen.
                    videoUrl = "http://com.sylelor.dianshijumovie/video?videoId=" + videoId + "&index=" + startIndex;
                    new ShareBottomDialog(this, this, "《" + videoDetail.getTitle() + "》好精彩唷，推薦給你們，來看看吧~", videoUrl).show();
                }
                break;
            case R.id.tv_more:
                MoreListActivity.start(this, "youlike", null);
                break;
            // Logged-in users toggle the favorite according to the server flag (1 means already a
            // favorite), and only once the detail has loaded. Everyone else is sent to the login
            // screen.
            case R.id.btn_favorite:
                if (UserSession.isLoggedIn()) {
                    if (videoDetail != null) {
                        if (videoDetail.getIsFavorite() == 1) {// 已经是收藏状态
                            removeFavorite();
                        } else {
                            addFavorite();
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
        }
    }

    @Override
    public void onTwitter() {
        shareToTwitter();
    }

    /**
     * Like the other share channel callbacks, this relies on videoDetail and videoUrl, which the
     * share button sets before opening the sheet.
     */
    @Override
    public void onLine() {
        ShareHelper.share(this, videoUrl, "《" + videoDetail.getTitle() + "》好精彩唷，推薦給你們，來看看吧~", "line");

    }

    @Override
    public void onFacebook() {
        shareToFacebook(recyclerView);
    }

    /**
     * Creates a new callback manager for each share and registers it, so onActivityResult can
     * deliver the dialog's result. Success and error each show a toast, and a cancel is only
     * logged. The dialog opens only when the platform reports it can show link content.
     */
    public void shareToFacebook(View v) {
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback is registered untyped, so the result arrives as an Object. It is
                // cast to Sharer.Result and handed to the private overload below.
                onSuccess((Sharer.Result) o);
            }

            @Override
            public void onCancel() {
                Log.d(shareTag, "cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(shareTag, "error");
                ToastHelper.show(getString(R.string.share_failure));
            }

            private void onSuccess(Sharer.Result result) {
                Log.d(shareTag, "success");
                ToastHelper.show(getString(R.string.share_success));
            }

        });

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("《" + videoDetail.getTitle() + "》")
                    .setContentDescription(
                            "《" + videoDetail.getTitle() + "》好精彩唷，推薦給你們，來看看吧~")
                    .setContentUrl(Uri.parse(videoUrl))
                    .setImageUrl(Uri.parse("android.resource://com.sylelor.dianshijumovie/2131427328"))
                    .build();
            shareDialog.show(linkContent);
        }
    }


    @Override
    public void onMessage() {
        ShareHelper.share(this, videoUrl, "《" + videoDetail.getTitle() + "》好精彩唷，推薦給你們，來看看吧~", "message");
    }

    @Override
    public void onComplaint() {
        // An empty or null video id stops here with a toast instead of opening the complaint
        // screen.
        if (TextUtils.isEmpty(videoId)) {
            ToastHelper.show(StringResources.getString(R.string.data_no_complete));
            return;
        }
        ComplaintActivity.start(this, videoId);
    }

    /**
     * The URL constructor throws MalformedURLException when videoUrl cannot be parsed. In that
     * case the stack trace is printed and no composer is shown.
     */
    public void shareToTwitter() {
        try {
            TweetComposer.Builder builder = new TweetComposer.Builder(this)
                    .text("《" + videoDetail.getTitle() + "》" + getString(R.string.share_text_description))
                    .url(new URL(videoUrl));
            builder.show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every detail view from videoDetail, builds the episode grid and the id list, and only
     * then initializes the player. It returns at once when there is no detail.
     */
    private void bindVideoDetail() {
        if (videoDetail == null) {
            return;
        }
        episodeCount = videoDetail.getEpisode();
        try {
            // Example: tags ["A", "B"] and 12 episodes give "A·B·全12集". With no tags the text is
            // just "全12集".
            StringBuffer sb = new StringBuffer();
            if (videoDetail.getTags() != null) {
                for (String item : videoDetail.getTags()) {
                    sb.append(item);
                    sb.append("·");
                }
            }
            sb.append("全").append(String.valueOf(episodeCount)).append("集");

            tags.setText(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        title.setText(videoDetail.getTitle());
        introText.setText(videoDetail.getDescription());

        // The episode total is shown on the open button as well as in the tags line.
        btnOpenEpisode.setText("全" + episodeCount + "集" + " >");
        tvCommentCount.setText(String.valueOf(videoDetail.getCommentCount())); // 简介里的评论数
        tv_comment_count.setText(String.valueOf(videoDetail.getCommentCount())); // 评论列表旁边显示的评论数
        this.commentCount = videoDetail.getCommentCount();

        btnFavorite.setSelected(videoDetail.getIsFavorite() == 1);

        // 专辑
        episodeAdapter = new EpisodeAdapter(this, episodeCount, startIndex);
        // The adapter starts with the full count and the start index, then collapses to 6 items
        // when there are more, matching the grid's closed state.
        if (episodeCount > 6) {
            episodeAdapter.setItemCount(6);
        }
        // Rebuilt from scratch on each bind, so the ids follow the order of the detail list.
        videoIds = new ArrayList<>();
        for (VideoDetailEntity.DetailListBean item : videoDetail.getDetailList()) {
            videoIds.add(item.getVideoId());
        }

        // Initialization has to come after videoIds is filled, because onInitializationSuccess
        // passes that list straight to loadVideos.
        playerView.initialize(apiKey, this);

        // Clicking an episode records it as startIndex, then loads the whole list at that position
        // from 0 ms. After a failed initialization the click only shows the message.
        episodeAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String type, String data) {
                if (!playerInitFailed) {
                    try {
                        startIndex = position;

                        // The Facebook interstitial is preferred when it is loaded; the AdMob one
                        // is the fallback. Either way the video load below still runs.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else if (adMobInterstitialAd.isLoaded()) {
                            adMobInterstitialAd.show();

                        }
                        // Any exception thrown by the ad or player calls above is caught below and
                        // shown as the "YouTube app not installed" message.
                        youTubePlayer.loadVideos(videoIds, position, 0);


                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.show(getString(R.string.no_installed_youtude_app));
                    }
                } else {
                    ToastHelper.show(getString(R.string.no_installed_youtude_app));
                }
            }
        });

        // Six columns match the collapsed limit of 6, so the closed grid is a single row.
        episodeRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        episodeRecyclerView.setAdapter(episodeAdapter);
        episodeRecyclerView.setNestedScrollingEnabled(false);

        // A new PlayerFavoriteFragment is added to favorite_container each time the detail is
        // bound.
        getFragmentManager().beginTransaction().add(R.id.favorite_container, new PlayerFavoriteFragment()).commit();
    }

    /**
     * Keeps the player for later calls and clears the failure flag. It wires the fullscreen and
     * state listeners to this activity, then loads the episode list.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) { // initialize player
        this.youTubePlayer = youTubePlayer;
        playerInitFailed = false;
        this.youTubePlayer.setOnFullscreenListener(this);
        this.youTubePlayer.setPlayerStateChangeListener(this);
        // These flags let the player control the system UI and the screen orientation when it goes
        // fullscreen.
        this.youTubePlayer.setFullscreenControlFlags(
                YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        this.youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // When the player restored its own state, loading again would restart it, so the list is
        // loaded only on a fresh start, at startIndex and the saved position.
        if (!wasRestored) {// load one video or list
            this.youTubePlayer.loadVideos(videoIds, startIndex, resumeTimeMillis);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, final YouTubeInitializationResult errorReason) { // on initialization failure

        LogUtils.error("rrorReason.isUserRecoverableError() " + errorReason.isUserRecoverableError());

        // While this is set, episode clicks only show the message and never touch the player; a
        // later successful initialization clears it.
        playerInitFailed = true;

        // The recoverable-error dialog uses request code 1, which onActivityResult treats as a
        // retry.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the recoverable-error dialog. Initialization is retried
        // whatever the result code is.
        if (requestCode == 1) {// if retry init
            playerView.initialize(apiKey, this);
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        this.isFullscreen = fullscreen;
        Log.e("DETAIL", "fullScreen status:" + fullscreen);
    }

    /**
     * Called when an error occurs.
     */
    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        // Player errors are only logged. The other player state callbacks below do nothing.
        Log.e("onError", "onError : " + reason.name());
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onLoaded(String s) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onVideoEnded() {
    }

    @Override
    public void onVideoStarted() {
    }

    /**
     * Attaches the comment list and its adapter, the send and input-area click handlers, paging,
     * and the keyboard detector. It runs once from initEvents, before the detail arrives.
     */
    protected void setupListeners() {
        body_edit.setDispatchTouch(false);
        commentLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(commentLayoutManager);
        recyclerView.setAdapter(commentsAdapter);
        sendIv.setOnClickListener(sendClickListener);
        body_edit.setOnClickListener(bodyClickListener);
        // When the list scrolls to its end, the presenter's refresh is asked for the next page,
        // which arrives in refreshComments.
        commentsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        }, recyclerView);
        addKeyboardListener(this, new KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible, int bottom, int screenHeight) {
                // 监听软键盘显示和隐藏
                if (keyboardVisible) {
                    InputMethodHelper.onSoftInputShown(YouTubePlayerActivity.this);
                    // When the keyboard opens, the input bar's bottom margin is set to 0 and the
                    // bar takes focus.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edittextbody.getLayoutParams();
                    params.bottomMargin = 0;
                    edittextbody.setLayoutParams(params);
                    edittextbody.requestFocus();
                } else {
                    // When the keyboard closes, the input bar and the dark overlay become
                    // invisible but keep their text, unlike toggleInput with GONE.
                    edittextbody.setVisibility(View.INVISIBLE);
                    view_black_bg.setVisibility(View.INVISIBLE);
                    edittextbody.clearFocus();
                }
            }
        });
    }

    /**
     * ClickThrottle drops rapid repeat taps, so one tap posts at most one comment.
     */
    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick()) {
                return;
            }

            sendComment();
        }
    };

    View.OnClickListener bodyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            openCommentDialog();
        }
    };

    /**
     * A user who is not logged in gets the input closed and a toast. A blank comment after
     * trimming keeps the input open and returns early. Otherwise the comment is posted for the
     * current commentTarget and the input closes.
     */
    private void sendComment() {
        if (!UserSession.isLoggedIn()) {
            toggleInput(View.GONE, null);
            ToastHelper.show(getString(R.string.login_first));
            return;
        }

        if (presenter != null) {
            String commentText = editText.getText().toString().trim();
            // Example: "  " trims to "", so the empty-content toast shows and the typed state is
            // kept.
            if (!TextUtils.isEmpty(commentText)) {
                presenter.postComment(commentText, commentTarget);
            } else {
                Toast.makeText(YouTubePlayerActivity.this, R.string.comment_content_not_null, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Also reached when presenter is null, which closes the input without posting anything.
        toggleInput(View.GONE, null);
    }

    /**
     * Builds a top-level PUBLIC target with comment type "1", the presenter's circleId as the
     * video id and the stored member id, then hands it to the presenter. Users who are not logged
     * in are sent to login instead.
     */
    private void openCommentDialog() {
        //没有登录，在点击输入框的时候弹出登录框
        if (!UserSession.isLoggedIn()) {
            onLoginRequired(true);
            return;
        }

        // Reads an empty string when no member id is stored.
        String uid = PersonalPrefs.getInstance().getString("memberId", "");
        CommentTarget public_comment = new CommentTarget();
        CommentBody body = new CommentBody();
        body.setCommentType("1");
        body.setVideoId(presenter.circleId);
        body.setMemberId(uid);
        public_comment.body = body;
        public_comment.type = CommentTarget.CommentType.PUBLIC;
        commentTarget = public_comment;
        presenter.showInput(commentTarget);
    }


    @Override
    public void updateLikeCount(int position, int praiseCount) {
        CircleItem circleItem = commentsAdapter.getItem(position);
        if (circleItem == null) return;
        circleItem.setLikeNum(praiseCount);
        circleItem.setLike(true);
        commentsAdapter.notifyItemChanged(position);
    }



    @Override
    public void addCommentReply(int position, CommentTarget target, CircleItem circleItem) {
        editText.setText("");
        // With an empty list the new item becomes the whole list, whatever the target type.
        if (commentsAdapter.getItemCount() < 1) {
            List<CircleItem> items = new ArrayList<>();
            items.add(circleItem);
            commentsAdapter.setNewData(items);
            commentCount++;
            tvCommentCount.setText(commentCount + "");
            tv_comment_count.setText(commentCount + "");

        } else {
            if (target.type == CommentTarget.CommentType.PUBLIC) {//新增评论
                commentsAdapter.addData(0, circleItem);
                commentsAdapter.notifyDataSetChanged();
                commentCount++;
                tvCommentCount.setText(commentCount + "");
                tv_comment_count.setText(commentCount + "");

            } else if (target.type == CommentTarget.CommentType.REPLY ||
                    target.type == CommentTarget.CommentType.REPLY_REPLY) {//回复
                // For a reply, the replies of the comment at position are replaced with the list
                // returned for the new reply.
                if (circleItem == null) {
                    return;
                }
                CircleItem item = commentsAdapter.getItem(position);
                item.setReplyList(circleItem.getReplyList());
                commentsAdapter.notifyItemChanged(position);

            }

        }

    }

    @Override
    public void appendComments(List<CircleItem> comments) {
        body_edit.setDispatchTouch(false);
        commentsAdapter.setEnableLoadMore(true);
        commentsAdapter.setNewData(comments);
    }

    /**
     * Appends a following page and ends the adapter's loading state.
     */
    @Override
    public void refreshComments(List<CircleItem> comments) {
        commentsAdapter.loadMoreComplete();
        commentsAdapter.addData(comments);
    }


    /**
     * The flag is ignored; this always opens the login screen.
     */
    @Override
    public void onLoginRequired(boolean isLogin) {
        startActivity(new Intent(this, LoginActivity.class));
        return;
    }


    //唤醒输入框
    @Override
    public void toggleInput(int visibility, CommentTarget target) {
        // target==null 直接显示输入框
        commentTarget = target;
        // Stores the target, or null when closing. Hiding clears the text. The hint depends on the
        // target: the publish prompt for PUBLIC, otherwise " @" plus the nickname, or " @:"
        // without one. VISIBLE opens the keyboard, GONE closes it, and INVISIBLE changes neither.
        edittextbody.setVisibility(visibility);
        view_black_bg.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            editText.setText("");
        }
        if (target != null) {
            if (target.type == CommentTarget.CommentType.PUBLIC) {
                editText.setHint(R.string.publish_);
            } else {
                User user = target.user;
                if (user != null && !TextUtils.isEmpty(user.getNickname())) {
                    editText.setHint(" @" + user.getNickname());
                } else {
                    editText.setHint(" @:");
                }
            }
        }

        // 弹出软键盘
        if (View.VISIBLE == visibility) {
            KeyboardHelper.showSoftInput(editText.getContext(), editText);
        } else if (View.GONE == visibility) {//输入框已经不可见，隐藏软键盘
            // 收起软键盘
            KeyboardHelper.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * Watches the decor view's layout passes and compares the visible frame with the full height
     * to tell whether the soft keyboard is showing.
     */
    public void addKeyboardListener(Activity activity, final KeyboardVisibilityListener listener) {
        // 当前界面的顶级View
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当前界面的可视区域
                Rect visibleBounds = new Rect();
                decorView.getWindowVisibleDisplayFrame(visibleBounds);
                // visibleHeight is the height of the visible window frame, and bottom holds the
                // height the frame leaves uncovered at the bottom of the decor view.
                int visibleHeight = visibleBounds.bottom - visibleBounds.top;
                int heightTotal = decorView.getHeight();
                // Example: decor view 2000 px high, visible frame from 0 to 1200: visibleHeight is
                // 1200, bottom is 800, and 1200 / 2000 = 0.6 is below 0.8, so the keyboard counts
                // as shown.
                int bottom = heightTotal - visibleHeight;

                // 如果可视区域高度小于顶级View的80%, 则认为软键盘显示了
                boolean isVisible = visibleHeight / (double) heightTotal < 0.8;

                // The state is compared with the last pass, so the listener fires only on a change
                // and not on every layout pass.
                if (isVisible != isKeyboardVisible) { // 键盘状态变化时回调
                    listener.onKeyboardVisibilityChanged(isVisible, bottom, heightTotal);
                }

                isKeyboardVisible = isVisible;
            }
        });
    }

    /**
     * Starts false, so the first layout pass with the keyboard hidden does not fire the listener.
     */
    boolean isKeyboardVisible = false;

    /**
     * The detail request, dropped in onDestroy so that a late answer touches no closed screen.
     */
    private Disposable detailRequest;

    /**
     * Requests the detail and keeps the Disposable so onDestroy can drop the request.
     */
    private void fetchVideoDetail() {
        detailRequest = ApiClient.getVideoDetail(videoId).subscribeWith(new DisposableSubscriber<BaseInfo<VideoDetailEntity>>() {
            @Override
            public void onNext(BaseInfo<VideoDetailEntity> detailEntityBaseInfo) {
                Logger.e(detailEntityBaseInfo.toString());
                // Any code other than the string "200" shows a network error and leaves
                // videoDetail null, so the detail-dependent actions stay inactive.
                if (!detailEntityBaseInfo.getCode().equals("200")) {
                    ToastUtils.showNetworkError();
                } else {
                    videoDetail = detailEntityBaseInfo.getData();
                    bindVideoDetail();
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
     * Disables the button until the server answers, so repeat taps send no duplicate request.
     * onNext, onError and onComplete each re-enable it.
     */
    private void addFavorite() {
        if (videoDetail == null) {
            return;
        }
        btnFavorite.setClickable(false);
        ApiClient.addFavorite(videoDetail.getId()).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo baseInfo) {
                btnFavorite.setClickable(true);
                if (baseInfo.getCode().equals("200")) {
                    ToastUtils.show(getString(R.string.add_favorite));
                    videoDetail.setIsFavorite(1);
                    btnFavorite.setSelected(true);
                } else {
                    // Code "-1006" logs the session out before the generic error toast is shown.
                    if ("-1006".equals(baseInfo.getCode())) {
                        UserSession.logout();
                    }

                    ToastUtils.show(getString(R.string.op_error));
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showNetworkError();
                btnFavorite.setClickable(true);
            }

            @Override
            public void onComplete() {
                btnFavorite.setClickable(true);
            }
        });
    }

    /**
     * Mirrors addFavorite: on "200" the local flag is cleared and the button is deselected, and
     * "-1006" logs the session out.
     */
    private void removeFavorite() {
        if (videoDetail == null) {
            return;
        }
        btnFavorite.setClickable(false);
        ApiClient.cancelFavorite(videoDetail.getId()).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo baseInfo) {
                btnFavorite.setClickable(true);
                if (baseInfo.getCode().equals("200")) {
                    videoDetail.setIsFavorite(0);
                    btnFavorite.setSelected(false);
                    ToastUtils.show(getString(R.string.cancelled_favorite));
                } else {
                    if ("-1006".equals(baseInfo.getCode())) {
                        UserSession.logout();
                    }
                    ToastUtils.show(getString(R.string.op_error));
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showNetworkError();
                btnFavorite.setClickable(true);
            }

            @Override
            public void onComplete() {
                btnFavorite.setClickable(true);
            }
        });
    }

    /**
     * The volume keys are consumed and passed to VolumeController, so the system volume handler
     * never sees them.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            VolumeController.adjustVolume(getApplicationContext(), true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            VolumeController.adjustVolume(getApplicationContext(), false);
            return true;
        }
        // A first, non-repeated back press closes an open comment input and consumes the event,
        // instead of going on to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                toggleInput(View.GONE, null);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * In fullscreen, back leaves fullscreen; otherwise the activity finishes directly.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            youTubePlayer.setFullscreen(false);
        } else {
            finish();
        }
    }

    /**
     * On later resumes the player is initialized again when the last attempt did not produce one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (youTubePlayer == null) {
                playerView.initialize(apiKey, this);
            }
        }
    }

    /**
     * Saves the playback position so a fresh player can continue from it through resumeTimeMillis.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
            resumeTimeMillis = youTubePlayer.getCurrentTimeMillis();
        }
    }

    /**
     * Drops the pending detail request, releases the player and sets it to null, and clears the
     * comment list data.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailRequest != null) {
            detailRequest.dispose();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }

        if (commentsAdapter != null) {
            commentsAdapter.setNewData(null);
        }


        super.onDestroy();

    }
}
