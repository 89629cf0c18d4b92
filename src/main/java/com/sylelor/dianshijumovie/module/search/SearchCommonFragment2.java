/*
 * Shows the same history and hot-search grids as SearchCommonFragment, plus a banner ad. It keeps
 * history only in its adapter's own copy of the SearchCache list. Deletions and clears are posted
 * as SearchPostEvent types 1 and 2 on the default EventBus, so a subscriber such as
 * SearchCommonFragment can update the text list and database. It posts events but registers no
 * subscriber itself. Cached hot titles are shown first and are then always refreshed from
 * ApiClient.
 */
package com.sylelor.dianshijumovie.module.search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.HotSearchAdapter;
import com.sylelor.dianshijumovie.adapter.SearchHistoryAdapter;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.HotSearchEntity;
import com.sylelor.dianshijumovie.entity.SearchHistoryEntity;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.event.SearchPostEvent;
import com.sylelor.dianshijumovie.local.SearchCache;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.widget.ClickThrottle;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchCommonFragment2 extends BaseFragment {
    private HotSearchAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;

    @BindView(R.id.rl_history)
    RelativeLayout rl_history;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_common;
    }

    @Override
    protected void initView() {
        hotAdapter = new HotSearchAdapter(getContext());
        historyAdapter = new SearchHistoryAdapter(getContext());
        historyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        historyRecyclerView.setAdapter(historyAdapter);
        historyRecyclerView.setNestedScrollingEnabled(false);

        historyAdapter.setOnItemActionListener((position, tag, content) -> {
            handleHistoryAction(position, tag, content);
        });
        hotAdapter.setOnItemActionListener((position, tag, content) -> {
            handleHotAction(position, tag, content);
        });


        hotRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hotRecyclerView.setAdapter(hotAdapter);
        hotRecyclerView.setNestedScrollingEnabled(false);

        // Created after both grids are set up. showBannerAd looks up banner_container in the
        // fragment view, so this must run once the view exists.
        adView = new AdView(getActivity(),  AppConfig.fbPlacementId4, AdSize.BANNER_HEIGHT_50);
        showBannerAd(adView);

    }

    /**
     * Banner view created in initView and handed to showBannerAd.
     */
    private AdView adView;
    private void handleHistoryAction(int position, String tag, String content) {
        switch (tag) {
            case "search":

                if (getActivity() instanceof MainActivity) {
                    startActivity(new Intent(getContext(), SearchActivity.class)
                            .putExtra("search_title", content));
                } else if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).search(content);
                }
                // The history block is shown again after a search from history.
                rl_history.setVisibility(View.VISIBLE);
                break;
            case "delete":
                // Empty content and taps that ClickThrottle.isFastClick() flags are ignored. The
                // row is removed locally first. The event then carries the content, type 1 and the
                // same position, so a SearchCommonFragment subscriber removes its entry at that
                // index.
                if (!TextUtils.isEmpty(content) && !ClickThrottle.isFastClick()) {
                    historyAdapter.removeItem(position);
                    EventBus.getDefault().post(new SearchPostEvent(content, 1, position));
                    if (historyAdapter.getItemCount() < 1) {
                        rl_history.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }
    /**
     * Expects a LinearLayout banner_container in the layout. If it is missing, addView throws
     * inside the try and the failure is only logged.
     */
    public void showBannerAd(AdView adView) {
        LinearLayout bannerContainer = getView().findViewById(R.id.banner_container);


        try {
            bannerContainer.addView(adView);
            // Load failures are only logged with their error code; the load, click and impression
            // callbacks do nothing.
            adView.setAdListener(new AdListener() {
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
            });
            // The listener is attached before loading so an early error still reaches it.
            adView.loadAd();
        } catch (Exception e) {
            Log.e("DETAIL", "updateAds error", e);
        }
    }
    /**
     * Routes exactly like the search tag in handleHistoryAction; position and tag are unused.
     */
    private void handleHotAction(int position, String tag, String content) {

        if (getActivity() instanceof MainActivity) {
            startActivity(new Intent(getContext(), SearchActivity.class)
                    .putExtra("search_title", content));
        } else if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).search(content);

        }

    }

    /**
     * 热门搜索
     */

    @BindView(R.id.hot_recycler_view)
    RecyclerView hotRecyclerView;

    /**
     * 搜索历史
     */

    @BindView(R.id.history_recycler_view)
    RecyclerView historyRecyclerView;

    /**
     * 清空搜索记录
     */

    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
        // A throttled click does nothing. Otherwise the block is hidden and type 2 is posted
        // before the local rows are dropped. The adapter gets a fresh empty list rather than
        // clearing the one it holds.
        try {
            if (!ClickThrottle.isFastClick()) {
                rl_history.setVisibility(View.GONE);
                EventBus.getDefault().post(new SearchPostEvent(null, 2));
                if (historyAdapter.getItemCount() > 0) {
                    historyAdapter.setData(new ArrayList<>());
                    historyAdapter.notifyDataSetChanged();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        // The adapter gets its own copy, so removing or clearing rows here leaves the list from
        // SearchCache untouched.
        List<SearchHistoryEntity> searchHistoryEntities = SearchCache.getSearchHistory();
        List<SearchHistoryEntity> temp = new ArrayList<>();

        temp.addAll(searchHistoryEntities);

        historyAdapter.setData(temp);
        if (ListUtils.isEmpty(searchHistoryEntities)) {
            rl_history.setVisibility(View.GONE);
        } else {
            rl_history.setVisibility(View.VISIBLE);
        }

        List<HotSearchEntity> hotSearches = SearchCache.getHotSearches();
        if (!ListUtils.isEmpty(hotSearches)) {
            hotAdapter.setData(hotSearches);
        }

        // Unlike SearchCommonFragment, the fetch always happens; cached titles, if any, stay
        // visible until the response replaces them.
        loadHotSearch();
    }


    protected void loadHotSearch() {
        // Same request and handling as in SearchCommonFragment: an unchecked cast, with errors and
        // completion ignored.
        ApiClient.getVideoList(0, 10, Arrays.asList("search"), null).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleHotSearchResult((BaseListInfo<VideoListEntity>) o);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {
            }

            public void handleHotSearchResult(BaseListInfo<VideoListEntity> result) {
                // Only code "200" with non-empty data replaces the cached list in place, ranking
                // titles from 1; for example, two titles get ranks 1 and 2.
                if (result.getCode().equals("200")) {
                    List<HotSearchEntity> hotSearches = SearchCache.getHotSearches();
                    List<VideoListEntity> tempList = result.getData();
                    if (!ListUtils.isEmpty(tempList)) {
                        hotSearches.clear();
                        for (int i = 0; i < tempList.size(); i++) {
                            hotSearches.add(new HotSearchEntity(i + 1, tempList.get(i).getTitle()));
                        }
                        hotAdapter.setData(hotSearches);
                    }
                }
            }
        });
    }

}
