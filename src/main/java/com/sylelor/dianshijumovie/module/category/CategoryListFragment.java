/*
 * Shows a paged three-column grid of videos for one category, whose id comes from the "type"
 * argument. initData fetches page 0 and replaces the list; a pull-to-refresh runs it again when
 * the device is online. loadMore appends the next page when the adapter asks for it. Every
 * first-page result or error stops and re-enables the refresh spinner. The progress bar appears
 * only until the first successful result.
 */
package com.sylelor.dianshijumovie.module.category;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.VideoListAdapter2;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.NetworkUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Arrays;
import java.util.List;

public class CategoryListFragment extends BaseFragment {

    private VideoListAdapter2 adapter;
    private int page;
    private int pageSize = 12;
    /**
     * Stays null when no arguments are set. Arrays.asList then yields a one-element list holding
     * null.
     */
    public String categoryType;
    /**
     * Cleared only in onResult, so after a failed first load the next initData shows the progress
     * bar again.
     */
    boolean firstLoad = true;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mEmptyLayout)
    View mEmptyview;
    @BindView(R.id.swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    @Override
    protected void initView() {
        setupRefresh();
        if (getArguments() != null) {
            categoryType = getArguments().getString("type");
        }
        adapter = new VideoListAdapter2(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VideoListEntity item = CategoryListFragment.this.adapter.getData().get(position);
                YouTubePlayerActivity.start(getContext(), item.getId(), 0);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
    }

    /**
     * Both helpers do nothing when given null, so they can be called after the views are unbound.
     */
    public static void setRefreshEnabled(SwipeRefreshLayout refreshLayout, boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    public static void setRefreshing(SwipeRefreshLayout refreshLayout, boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(enable);
        }
    }

    private void setupRefresh() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When offline, the spinner is stopped without a request, so the list is not
                // cleared or changed.
                if (!NetworkUtils.isConnected(App.getAppContext())) {
                    resetRefreshState();
                    return;
                }

                initData();
            }
        });
    }

    /**
     * Re-enables pull-to-refresh and stops its spinner; both first-page callbacks end here.
     */
    public void resetRefreshState() {
        if (mSwipeRefresh != null) {
            CategoryListFragment.setRefreshEnabled(mSwipeRefresh, true);
            CategoryListFragment.setRefreshing(mSwipeRefresh, false);
        }
    }

    @Override
    protected void initData() {
        if (firstLoad) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        page = 0;
        // The category id is sent as a single-element filter list, and the third argument is
        // always null.
        ApiClient.getVideoList(page, pageSize, null, Arrays.asList(categoryType))
                .subscribe(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((BaseListInfo<VideoListEntity>) o);
                    }

                    public void onResult(BaseListInfo<VideoListEntity> info) {
                        firstLoad = false;
                        mProgressBar.setVisibility(View.INVISIBLE);
                        // As in CategoryAllFragment, a non-"200" code leaves the list and page
                        // unchanged, but the empty view is still updated from getData().
                        if (info.getCode().equals("200")) {
                            List<VideoListEntity> datas = info.getData();
                            adapter.setNewData(null);
                            adapter.setNewData(datas);
                            // A short first page, such as 4 items against 12, ends paging at once.
                            if (datas.size() < pageSize) {
                                adapter.loadMoreEnd();
                            }
                            page++;
                        }

                        if (ListUtils.isEmpty(info.getData())) {
                            mEmptyview.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyview.setVisibility(View.INVISIBLE);
                        }


                        resetRefreshState();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetworkError();
                        mProgressBar.setVisibility(View.INVISIBLE);
                        resetRefreshState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    protected void loadMore() {
        // Requests the page after the last successful one; page is advanced only on a "200"
        // response.
        ApiClient.getVideoList(page, pageSize, null, Arrays.asList(categoryType)).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                onResult((BaseListInfo<VideoListEntity>) o);
            }

            public void onResult(BaseListInfo<VideoListEntity> info) {
                if (info.getCode().equals("200")) {
                    List<VideoListEntity> datas = info.getData();
                    adapter.addData(datas);
                    adapter.loadMoreComplete();
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    }

                    page++;
                } else {
                    // A non-"200" code or an error marks the footer failed and keeps page, so a
                    // retry asks for the same page.
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetworkError();
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }
}
