/*
 * Shows search history and hot search titles in two-column grids, and keeps history in step across
 * three stores: the adapter rows, the text list from SearchCache and the table behind historyDao.
 * Tapping a row either searches or deletes that entry. A search opens SearchActivity when hosted
 * in MainActivity, or searches in place inside SearchActivity. The fragment registers on the
 * default EventBus in onCreate and, on the main thread, turns SearchPostEvent types 0, 1 and 2
 * into save, delete-at-position and clear. Hot titles come from SearchCache and are fetched from
 * ApiClient only when that cache is empty.
 */
package com.sylelor.dianshijumovie.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.HotSearchAdapter;
import com.sylelor.dianshijumovie.adapter.SearchHistoryAdapter;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.HotSearchEntity;
import com.sylelor.dianshijumovie.entity.SearchHistoryEntity;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.event.SearchPostEvent;
import com.sylelor.dianshijumovie.greendao.SearchHistoryEntityDao;
import com.sylelor.dianshijumovie.local.SearchCache;
import com.sylelor.dianshijumovie.module.MainActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.ListUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCommonFragment extends BaseFragment {
    private HotSearchAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchHistoryEntityDao historyDao;
    /**
     * Last keyword accepted by saveSearchKeyword; an immediate repeat of it is rejected. Delete
     * and clear reset it so the same keyword can be saved again.
     */
    String lastKeyword = "";

    @BindView(R.id.rl_history)
    RelativeLayout rl_history;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_common;
    }

    /**
     * Must run before initData, which fills historyAdapter. Both grids disable nested scrolling so
     * they scroll with the enclosing layout instead of on their own.
     */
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

    }

    /**
     * From MainActivity a search opens SearchActivity with the keyword; inside SearchActivity it
     * searches in place; any other host does nothing.
     */
    private void handleHistoryAction(int position, String tag, String content) {
        switch (tag) {
            case "search":

                if (getActivity() instanceof MainActivity) {
                    startActivity(new Intent(getContext(), SearchActivity.class)
                            .putExtra("search_title", content));
                } else if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).search(content);
                }
                break;
            case "delete":
                // The entity is read from the adapter before removeItem, because afterwards the
                // position would point at the next row. The same position is used as the index
                // into the SearchCache text list.
                deleteHistoryItem(position, historyAdapter.getData().get(position));

                historyAdapter.removeItem(position);
                if (historyAdapter.getItemCount() < 1) {
                    rl_history.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Routes exactly like the search tag of history rows; position and tag are not used.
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
        clearHistory();

    }

    /**
     * Needs historyAdapter from initView. The history block is shown only when cached history is
     * non-empty. The network request is made only when the cached hot list is empty, so an earlier
     * fetch is reused.
     */
    @Override
    protected void initData() {
        historyDao = App.getDaoSession().getSearchHistoryEntityDao();
        List<SearchHistoryEntity> searchHistoryEntities = SearchCache.getSearchHistory();
        historyAdapter.setData(searchHistoryEntities);
        if (ListUtils.isEmpty(searchHistoryEntities)) {
            rl_history.setVisibility(View.GONE);
        } else {
            rl_history.setVisibility(View.VISIBLE);
        }

        List<HotSearchEntity> hotSearches = SearchCache.getHotSearches();
        if (ListUtils.isEmpty(hotSearches)) {
            loadHotSearch();
        } else {
            hotAdapter.setData(hotSearches);
        }


    }

    /**
     * Returns true when the keyword was added. Returns false for an empty keyword, a repeat of
     * lastKeyword, a keyword already in the text list, or any exception. The history block is made
     * visible in every case.
     */
    public boolean saveSearchKeyword(String keyword) {
        rl_history.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(keyword) || lastKeyword.equals(keyword)) {
            return false;
        }
        //记录最后的搜索关键字，防止触发多次重复性搜索
        lastKeyword = keyword;
        // Stored even when the keyword later turns out to be in history already.
        SearchCache.query = lastKeyword;
        try {
            // Linear scan of the cached texts; an existing keyword is neither moved nor re-added.
            for (int i = 0; i < SearchCache.getHistoryTexts().size(); i++) {
                if (keyword.equals(SearchCache.getHistoryTexts().get(i))) {
                    return false;
                }
            }

            if (historyAdapter != null) {
                // Caps the history. With 6 rows, the last row, its database entry and the last
                // text are removed before the new one is added, so the count stays 6. With 5 rows
                // nothing is removed and the count rises to 6.
                if (historyAdapter.getItemCount() > 5) {


                    try {
                        //最后一条数据移除本地数据库
                        historyDao.delete(historyAdapter.getData().get(historyAdapter.getItemCount() - 1));


                        SearchCache.getHistoryTexts().remove(SearchCache.getHistoryTexts().size() - 1);
                        historyAdapter.removeItem(historyAdapter.getItemCount() - 1);
                        historyAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The text list keeps the newest keyword at index 0, so removing its last element
                // drops the oldest text.
                SearchCache.getHistoryTexts().add(0, keyword);
                SearchHistoryEntity entity = new SearchHistoryEntity(null, keyword);

                // insert returns the generated row id, and the adapter entity carries it so a
                // later historyDao.delete on that entity matches the stored row.
                Long id = historyDao.insert(entity);

                historyAdapter.addItem(new SearchHistoryEntity(id, keyword));
            }

            // Also reached when historyAdapter is null, in which case nothing is stored.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * pos must be the same index in the text list as entity has in the adapter. Returns false if
     * either removal throws; the adapter row is left to the caller.
     */
    public boolean deleteHistoryItem(int pos, SearchHistoryEntity entity) {
        try {
            // The database row is removed first; if that throws, the text list and lastKeyword
            // stay unchanged and false is returned.
            historyDao.delete(entity);
            SearchCache.getHistoryTexts().remove(pos);
            lastKeyword = "";
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void clearHistory() {
        // The block is hidden even when there is nothing to clear.
        rl_history.setVisibility(View.GONE);
        if (historyAdapter.getItemCount() > 0) {
            if (historyAdapter.getData() != null) {
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
            }
            // All three stores are emptied: adapter rows, cached texts and, on a separate thread,
            // the table.
            SearchCache.getHistoryTexts().clear();
            lastKeyword = "";
            try {
                // deleteAll runs off the main thread, so the table may still hold rows briefly
                // after the UI is empty. The surrounding try covers only creating and starting the
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        historyDao.deleteAll();
                    }
                }).start();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    //search 界面的行为
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchPostEvent(SearchPostEvent event) {
        // Type 0 saves event.getText(), type 1 deletes the entry at event.position, and type 2
        // clears everything; other types are ignored.
        switch (event.type) {
            case 0:
                saveSearchKeyword(event.getText());
                break;
            case 1:
                // Same read-then-remove order as the delete tag in handleHistoryAction, followed
                // by a full redraw.
                SearchHistoryEntity entity = historyAdapter.getData().get(event.position);
                deleteHistoryItem(event.position, entity);
                historyAdapter.removeItem(event.position);
                historyAdapter.notifyDataSetChanged();
                if (historyAdapter.getItemCount() < 1) {
                    rl_history.setVisibility(View.GONE);
                }

                break;
            case 2:
                clearHistory();
                break;
            default:
        }

    }

    protected void loadHotSearch() {
        // The response is cast unchecked to BaseListInfo<VideoListEntity>. Errors and completion
        // are ignored, so a failed request leaves the hot grid as it was.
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
                // Only code "200" with non-empty data replaces the list. The cached list is
                // cleared and refilled in place, ranked from 1: three titles become ranks 1, 2 and
                // 3.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the hot grid from its current list, which handleHotSearchResult refills in
        // place.
        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
