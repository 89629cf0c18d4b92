/*
 * Runs a keyword video search and shows the results as pages. initView adds a
 * SearchCommonFragment2 into a container, sets up the result list and a scroll listener, and
 * starts a search at once when the intent carries "search_title". search stores the keyword, hides
 * that container, posts a SearchPostEvent on the default EventBus unless throttled, resets page to
 * 0 and loads the first page. Reaching the bottom of the list then loads further pages into the
 * same adapter, with page and loadingMore shared between the two loaders. Row actions either open
 * the player or toggle the row's favourite state through the API.
 */
package com.sylelor.dianshijumovie.module.search;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.adapter.SearchResultAdapter;
import com.sylelor.dianshijumovie.base.WBaseActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.SearchItem;
import com.sylelor.dianshijumovie.entity.SearchItems;
import com.sylelor.dianshijumovie.event.SearchPostEvent;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.bean.BaseEntity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.widget.ClickThrottle;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends WBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_common_container)
    FrameLayout commonView;
    @BindView(R.id.search_text)
    EditText etSearchView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private SearchResultAdapter adapter;
    /**
     * Zero-based index of the next page to request; every handled response increments it, whether
     * or not its code was 200.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * True while the next page is on its way, so that the scroll check asks for it only once.
     */
    private boolean loadingMore;
    /**
     * Last searched text; loadNextPage reuses it, so later pages match the first.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        // The common fragment lives in commonView, which search hides once a search runs.
        getSupportFragmentManager().beginTransaction().add(R.id.search_common_container, new SearchCommonFragment2()).commit();
        adapter = new SearchResultAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemActionListener((position, action, id) -> {
            onItemAction(position, action, id);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动到底部加载下一页
                if (!recyclerView.canScrollVertically(1)) {
                    // A next page is asked for only when the row count is a nonzero multiple of 10
                    // (the same as pageSize). For example, 20 rows triggers a request, while 17
                    // means the last page came back short, so nothing is sent. loadingMore blocks
                    // repeats while a page is in flight.
                    if ((adapter.getItemCount() != 0) && (adapter.getItemCount() % 10 == 0) && !loadingMore) {
                        loadNextPage();
                    }
                }
            }
        });
        // This local shadows the keyword field; search is what assigns the field.
        String keyword = getIntent().getStringExtra("search_title");
        if (keyword != null && keyword.length() != 0) {
            search(keyword);
            // search has just set the text, so this puts the cursor after the last character.
            etSearchView.setSelection(keyword.length());
        }
    }

    private void onItemAction(int position, String action, String id) {

        switch (action) {
            case "play":
                YouTubePlayerActivity.start(this, id,0);
                break;
            case "action_like":
                // The row's current flag picks the call: 1 removes the favourite, any other value
                // adds it.
                if (adapter.getItems().get(position).getIsFavorite() == 1) {
                    removeFavorite(position, id);
                } else {
                    addFavorite(position, id);
                }
                break;
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        etSearchView.setText(keyword);
        commonView.setVisibility(View.GONE);
        // The event is skipped for an empty keyword or a throttled click, but the page reset and
        // load below still run in both cases.
        if (!TextUtils.isEmpty(keyword) && !ClickThrottle.isFastClick()) {
            EventBus.getDefault().post(new SearchPostEvent(keyword, 0));
        }
        page = 0;
        loadFirstPage();
    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // An empty box only shows a toast; nothing is searched.
                if (etSearchView.getText().toString().length() == 0) {
                    ToastUtils.show(getString(R.string.search_null));
                } else {
                    search(etSearchView.getText().toString());
                    etSearchView.setSelection(etSearchView.getText().length());
                }
                break;
        }
    }

    protected void loadFirstPage() {
        // page is 0 here because search resets it just before.
        ApiClient.searchVideos(keyword, page, pageSize).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleSearchResult((BaseEntity<SearchItem>) o);
            }

            public void handleSearchResult(BaseEntity<SearchItem> rspData) {
                if (rspData.getCode() == 200) {
                    Logger.e("baseListInfo: " + rspData.getData().getResult());
                    recyclerView.setVisibility(View.VISIBLE);
                    List<SearchItems> videos = rspData.getData().getResult();
                    // setItems replaces the rows, so a new search drops the previous keyword's
                    // results.
                    adapter.setItems(videos);

                } else {
                    ToastUtils.showNetworkError();
                }
                // After the first page page becomes 1, so the first scroll load asks for page 1.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    protected void loadNextPage() {

        // Set before subscribing so scroll events during the request do not fire a second one.
        loadingMore = true;
        ApiClient.searchVideos(keyword, page, pageSize).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleNextPage((BaseEntity<SearchItem>) o);
            }

            public void handleNextPage(BaseEntity<SearchItem> rspData) {
                if (rspData.getCode() == 200) {
                    List<SearchItems> newList = rspData.getData().getResult();
                    // addItems appends, keeping the rows of earlier pages.
                    adapter.addItems(newList);
                } else {
                    ToastUtils.showNetworkError();
                }
                page++;
                // Both this path and onError clear loadingMore, so scrolling can request again
                // after either outcome.
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                // page is not incremented on error, so the next bottom-of-list scroll asks for the
                // same page again.
                loadingMore = false;
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * position is captured by the callback, and the row at that index is updated once the reply
     * arrives.
     */
    public void addFavorite(int position, String item_id) {
        mProgressBar.setVisibility(View.VISIBLE);
        ApiClient.addFavorite(item_id).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFavoriteResult((BaseInfo) o);
            }

            public void handleFavoriteResult(BaseInfo rspData) {
                mProgressBar.setVisibility(View.INVISIBLE);

                // The code is compared here as the string "200", while the search replies compare
                // an int; on success only this row is flagged 1 and redrawn.
                if (rspData.getCode().equals("200")) {
                    adapter.getItems().get(position).setIsFavorite(1);
                    adapter.notifyItemChanged(position);
                } else {
                    // A "-1006" code logs the user out before the error toast is shown.
                    if ("-1006".equals(rspData.getCode())) {
                        UserSession.logout();
                    }
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onError(Throwable e) {
                mProgressBar.setVisibility(View.INVISIBLE);
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {
                // The progress bar is hidden after a reply, an error or completion, so it does not
                // stay on screen.
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Same flow as addFavorite but calls cancelFavorite and sets the row's flag to 0.
     */
    private void removeFavorite(int position, String item_id) {
        mProgressBar.setVisibility(View.VISIBLE);
        ApiClient.cancelFavorite(item_id).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFavoriteResult((BaseInfo) o);
            }

            public void handleFavoriteResult(BaseInfo rspData) {
                mProgressBar.setVisibility(View.INVISIBLE);

                if (rspData.getCode().equals("200")) {
                    adapter.getItems().get(position).setIsFavorite(0);
                    adapter.notifyItemChanged(position);
                } else {
                    if ("-1006".equals(rspData.getCode())) {
                        UserSession.logout();
                    }
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onError(Throwable e) {
                mProgressBar.setVisibility(View.INVISIBLE);
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
