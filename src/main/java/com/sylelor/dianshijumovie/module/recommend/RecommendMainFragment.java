/*
 * Builds the recommendation home screen: a carousel banner, one list row per category read from
 * the recomendCategory.json asset, and two ad slots. initView parses the categories, sets up the
 * adapter, banner and ads, and requests the carousel. initData then sends one video request per
 * category, and each reply fills its row by index. A pull to refresh repeats initData and the
 * carousel request, and the spinner stops when the reply for the last category arrives. initData
 * depends on categories, which only initView sets.
 */
package com.sylelor.dianshijumovie.module.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.BuildConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.RecommendMainAdapter;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.module.search.SearchActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.AssetReader;
import com.sylelor.dianshijumovie.util.JsonUtils;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.NetworkUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RecommendMainFragment extends BaseFragment {

    private RecommendMainAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.search_tool)
    RelativeLayout search_tool;

    /**
     * Parsed once in initView; its order fixes each row's position, and the same list is handed to
     * the adapter.
     */
    private List<CategoryTypeEntiry> categories;

    @BindView(R.id.banner_container2)
    LinearLayout mContainer;
    /**
     * Holds the last carousel reply; banner position i maps to element i because the covers are
     * built in this order.
     */
    private List<VideoListEntity> carouselVideos;


    @BindView(R.id.swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefresh;
    /**
     * Both maps get a false entry for every category id in initView.
     */
    private HashMap<String,Boolean> categoryLoaded = new HashMap<>();
    private HashMap<String,Boolean> categoryLoading = new HashMap<>();


    public RecommendMainFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_main;
    }

    @Override
    protected void initView() {
        initSwipeRefresh();

        // Asks for up to 8 carousel videos for the banner.
        loadCarousel(8);

        // Each entry's id serves both as the row key and as the filter value sent in initData.
        categories = JsonUtils.parseList(AssetReader.readAsset(getContext(), "recomendCategory.json"), CategoryTypeEntiry.class);
        for(int i=0; i<categories.size(); i++){
            categoryLoaded.put(categories.get(i).getId(), false);
            categoryLoading.put(categories.get(i).getId(), false);
        }

        adapter = new RecommendMainAdapter(getContext(), categories);
        adapter.setOnItemClickListener(this::playVideo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Turning nested scrolling off leaves all scrolling of the list to the outer
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setItems(categories);

        // Focus moves from the list to the search bar, and two seconds later the scroll view is
        // scrolled back to the top.
        recyclerView.setFocusable(false);
        search_tool.setFocusable(true);
        search_tool.setFocusableInTouchMode(true);
        search_tool.requestFocus();

        search_tool.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 2000);

        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner model is a cover URL, loaded into the item with item_default_bg
                // passed as the default image.
                ImageLoader.load(RecommendMainFragment.this, model, itemView, R.drawable.item_default_bg);
            }
        });

        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // position indexes carouselVideos directly, which works because the banner data
                // were built from that list in the same order. With an empty list, clicks are
                // ignored.
                if(!ListUtils.isEmpty(carouselVideos)){
                    String videoId = carouselVideos.get(position).getId();
                    YouTubePlayerActivity.start(getContext(), videoId, 0);
                }
            }
        });

        // A Facebook banner 50 high for placement fbPlacementId1; loadAds also creates and loads
        // the rectangle slot.
        bannerAdView = new AdView(getActivity(), AppConfig.fbPlacementId1, AdSize.BANNER_HEIGHT_50);
        loadAds(bannerAdView);
    }

    /**
     * Opens the player with videoId and 0; pos and categoryId are not used.
     */
    private void playVideo(int pos, String categoryId, String videoId) {
        YouTubePlayerActivity.start(getContext(), videoId, 0);
    }

    private com.facebook.ads.AdView bannerAdView;

    /**
     * Requires the fragment's view to exist, because it looks up banner_container through getView.
     * It loads a Facebook banner into banner_container and, if that reports an error, replaces it
     * with an AdMob smart banner. It then loads a Facebook rectangle into banner_container2, which
     * has no fallback.
     */
    public void loadAds(final com.facebook.ads.AdView adv1) {
        final LinearLayout adContainer = getView().findViewById(R.id.banner_container);

        try {
            adContainer.addView(adv1);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("DETAIL", "adError code is " + adError.getErrorCode());
                    try {

                        // Create the banner view and set basic properties
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(AppConfig.admobUnitId1);

                        // The failed Facebook view and the padding are cleared so only the AdMob
                        // banner shows.
                        adContainer.removeAllViews();
                        adContainer.setPadding(0,0,0,0);
                        adContainer.addView(adView);
                        AdRequest.Builder builder = new AdRequest.Builder();

                        Bundle extras = new Bundle();
                        // This flag is sent to AdMob through the AdMobAdapter extras bundle under
                        // the tag_for_under_age_of_consent key.
                        extras.putBoolean("tag_for_under_age_of_consent", true);

                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();

                        if(BuildConfig.DEBUG){
                        }

                        // Start loading the ad in the background.
                        adView.loadAd(adRequest);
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
            };
            adv1.setAdListener(adListener);

            if (BuildConfig.DEBUG) {
            }

            adv1.loadAd();

        } catch (Exception e) {
            // An exception while adding or loading the first ad is only logged, and the rectangle
            // slot is still attempted.
            Log.e("DETAIL", "updateAds error", e);
        }



        // A new rectangle view is created on each call and added to mContainer.
        rectangleAdView = new com.facebook.ads.AdView(getActivity(), AppConfig.fbPlacementId6, AdSize.RECTANGLE_HEIGHT_250);
        try {
            mContainer.addView(rectangleAdView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("DETAIL", "adError code is " + adError.getErrorCode());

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
            };
            rectangleAdView.setAdListener(adListener);

            if (BuildConfig.DEBUG) {
            }

            rectangleAdView.loadAd();


        } catch (Exception e) {
            Log.e("DETAIL", "updateAds error", e);
        }
    }

    com.facebook.ads.AdView rectangleAdView;




    /**
     * Fetches one page of videos for the row at position. id is sent as the category filter and
     * topic as the topic filter, and initData leaves one of them null. A 200 reply fills the row.
     * Whatever the outcome, the reply for the last index scrolls to the top and stops the refresh
     * spinner, even if other rows are still loading.
     */
    private void loadCategoryVideos(final int position, int page, int size, String id, String topic){
        ApiClient.getVideoList(page, size, Arrays.asList(id), Arrays.asList(topic))
                .subscribe(new DisposableSubscriber<BaseListInfo<VideoListEntity>>() {
                    @Override
                    public void onNext(BaseListInfo<VideoListEntity> videoListEntityBaseListInfo) {
                        handleVideoList(videoListEntityBaseListInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.e(t.getMessage());
                        if(position == categories.size()-1){
                            scrollView.smoothScrollTo(0, 0);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleVideoList(BaseListInfo<VideoListEntity> info){
                        // The code is compared as the string "200"; any other code leaves the
                        // row's previous videos in place.
                        if(info.getCode().equals("200")){
                            adapter.getItems().get(position).setVideoList(info.getData());
                            // Only this row is redrawn, so replies arriving in any order each fill
                            // their own row.
                            adapter.notifyItemChanged(position);
                        }

                        if(position == categories.size()-1){
                            scrollView.smoothScrollTo(0, 0);
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Sets the row sizes: hot and today ask for 4 videos, youlike for 9, and every other id for 5,
     * so an unlisted id gets 5.
     */
    private int getPageSize(String categoryId) {
        int ret = 5;
        switch (categoryId){
            case "hot":
                ret = 4;
                break;
            case "today":
                ret = 4;
                break;
            case "youlike":
                ret = 9;
                break;
            default:
                ret = 5;
        }
        return ret;
    }


    /**
     * Helpers that do nothing when the layout is null.
     */
    public static void setSwipeEnabled(SwipeRefreshLayout swipeRefresh, boolean enabled) {
        if (swipeRefresh != null)
            swipeRefresh.setEnabled(enabled);
    }

    public static void setSwipeRefreshing(SwipeRefreshLayout swipeRefresh, boolean refreshing) {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(refreshing);
    }

    private void initSwipeRefresh() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped at once and nothing is requested.
                if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
                    if (mSwipeRefresh != null) {
                        setSwipeEnabled(mSwipeRefresh,true);
                        setSwipeRefreshing(mSwipeRefresh, false);
                    }
                } else {
                    // Applies the same focus reset as initView before the reload.
                    recyclerView.setFocusable(false);
                    search_tool.setFocusable(true);
                    search_tool.setFocusableInTouchMode(true);
                    search_tool.requestFocus();

                    // Reloads every category row and then the carousel; finishRefresh ends the
                    // spinner later.
                    initData();

                    loadCarousel(8);
                }
            }
        });
    }

    /**
     * Re-enables the swipe gesture and hides the spinner. The null check covers a call that
     * arrives after the binding has cleared the field.
     */
    public void finishRefresh(){
        if (mSwipeRefresh != null) {
            setSwipeEnabled(mSwipeRefresh,true);
            setSwipeRefreshing(mSwipeRefresh, false);
        }
    }


    @Override
    protected void initData() {

        // The index decides the filter: the first three categories (indices 0 to 2) are sent as
        // category ids and the rest as topics. For example, index 3 with id X calls
        // loadCategoryVideos(3, 0, size, null, X).
        for(int i=0; i<categories.size(); i++){
            String topicId = categories.get(i).getId();

            if(i < 3){
                loadCategoryVideos(i,0, getPageSize(topicId), topicId, null);
            }else{
                loadCategoryVideos(i,0, getPageSize(topicId), null, topicId);
            }

        }

    }



    /**
     * Requests page 0 of up to carouselSize videos from the "carousel" category, with no topic
     * filter.
     */
    private void loadCarousel(int carouselSize){
        ApiClient.getVideoList(0, carouselSize, Arrays.asList("carousel"), null)
                .subscribe(new DisposableSubscriber<BaseListInfo<VideoListEntity>>() {
                    @Override
                    public void onNext(BaseListInfo<VideoListEntity> videoListEntityBaseListInfo) {
                        handleCarousel(videoListEntityBaseListInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors only show the network toast; the banner keeps its previous data.
                        ToastUtils.showNetworkError();
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleCarousel(BaseListInfo<VideoListEntity> info){
                        if(info.getCode().equals("200")){
                            // Stored even when empty, so a later banner click finds no video and
                            // does nothing.
                            carouselVideos = info.getData();
                            if(!ListUtils.isEmpty(carouselVideos)){
                                // Covers and titles are built side by side, so 8 videos give 8
                                // images with their titles at matching indexes.
                                List<String> covers = new ArrayList<>();
                                List<String> titles = new ArrayList<>();
                                for(int i=0; i<carouselVideos.size(); i++){
                                    covers.add(carouselVideos.get(i).getCover());
                                    titles.add(carouselVideos.get(i).getTitle());
                                }

                                // Null once the binding is cleared, so a late reply skips the
                                // banner.
                                if(mContentBanner != null){
                                    mContentBanner.setData(covers, titles);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Tapping search_text opens SearchActivity.
     */
    @OnClick(R.id.search_text)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }
}
