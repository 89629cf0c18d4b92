/*
 * Shows the recently played videos list, fetched ten at a time from ApiClient.getHistoryList.
 * initData sets the first page, and a scroll listener calls loadMore for each later page. The page
 * field counts the pages asked for, and loadingMore holds back a second request while one is
 * pending. A row tap either opens the player or deletes one history entry through deleteItem,
 * which canDelete limits to one at a time. The bar's clear action deletes them all through
 * clearAll, and both paths end in updateList, which edits the adapter and shows the empty layout
 * once no rows remain.
 */
package com.sylelor.dianshijumovie.module.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.ItemClickListener;
import com.sylelor.dianshijumovie.adapter.VideoRecentlyListAdapter;
import com.sylelor.dianshijumovie.base.BaseBarActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.History;
import com.sylelor.dianshijumovie.event.TabSwitchEvent;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import io.reactivex.subscribers.DisposableSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近播放
 */
public class VideoRecentlyActivity extends BaseBarActivity {

    private VideoRecentlyListAdapter adapter;
    /**
     * Zero-based page index for the next request. It advances on every onNext, whatever the
     * response code, and stays unchanged on onError.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * True while a later page is on its way, so that the scroll check asks for it only once.
     */
    private boolean loadingMore;
    /**
     * Value of the "type" intent extra, passed to the adapter; it is null when the extra is
     * absent.
     */
    private String videoType;

    @Override
    protected void initBar() {

        videoType = getIntent().getStringExtra("type");
        toolbar.setText(getString(R.string.recent_play));
        TextView btnTips = findViewById(R.id.tvBtn_tips);
        TextView tip = findViewById(R.id.tv_tips);
        tip.setText(StringResources.getString(R.string.empty_no_history_tips1));
        btnTips.setText(StringResources.getString(R.string.empty_no_history_tips));
        // The empty-state button finishes this screen and then posts TabSwitchEvent(0) on the
        // default EventBus.
        btnTips.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
                EventBus.getDefault().post(new TabSwitchEvent(0));
            }
        });

        adapter = new VideoRecentlyListAdapter(this, videoType);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // "delete" carries the video id passed to deleteHistory, "click_item" carries the value
        // passed to YouTubePlayerActivity.start, and any other type does nothing.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String type, String data) {
                switch (type) {
                    case "delete":
                        // Only one delete runs at a time. Further delete taps are ignored until a
                        // callback sets canDelete back to true.
                        if (canDelete) {
                            deleteItem(position, data);
                            canDelete = false;
                        }
                        break;
                    case "click_item":
                        YouTubePlayerActivity.start(VideoRecentlyActivity.this, data, 0);
                        break;
                    default:

                }

            }
        });

        // Example: 30 rows at the bottom gives 30 % 10 == 0, so the next page is requested. With
        // 25 rows the last page was short and no request is made. The literal 10 equals pageSize.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑到底部且已加载的都是整页时，加载下一页
                if (!recyclerView.canScrollVertically(1) && adapter.getItemCount() != 0 && adapter.getItemCount() % 10 == 0 && !loadingMore) {

                    loadMore();
                }

            }
        });
    }

    @Override
    protected void onClearClicked() {

        // Nothing is sent when the list is already empty.
        if (adapter.getItemCount() > 0) {
            clearAll();
            // Shown at once, before the server answers, and hidden again if the clear fails.
            mEmptyLayout.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void initData() {

        // Loads the first page. setItems replaces the adapter's rows, and an empty or missing list
        // shows the empty layout.
        ApiClient.getHistoryList(page, pageSize).subscribe(new DisposableSubscriber<BaseListInfo<History>>() {
            @Override
            public void onNext(BaseListInfo<History> info) {
                // equals is called on getCode(), so a response without a code would throw here.
                if (info.getCode().equals("200")) {

                    adapter.setItems(info.getData());

                    if (ListUtils.isEmpty(info.getData())) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showNetworkError();
                }
                // After the first response page is 1, so loadMore continues from the second page.
                page++;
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

    @Override
    protected void loadMore() {
        // Raised before the request so the scroll listener skips further calls. Both onNext and
        // onError lower it, so a later scroll can retry.
        loadingMore = true;

        ApiClient.getHistoryList(page, pageSize).subscribe(new DisposableSubscriber<BaseListInfo<History>>() {
            @Override
            public void onNext(BaseListInfo<History> info) {
                if (info.getCode().equals("200")) {

                    // Appends to the rows already shown.
                    adapter.addItems(info.getData());

                } else {
                    ToastUtils.showNetworkError();
                }
                page++;
                loadingMore = false;
            }

            @Override
            public void onError(Throwable t) {
                loadingMore = false;
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * False from a delete tap until that request's callbacks reset it; read only by the click
     * listener.
     */
    boolean canDelete = true;

    /**
     * Deletes one history entry while the progress bar shows. On a "200" answer it removes the row
     * at position, the index captured at tap time.
     */
    private void deleteItem(final int position, String videoId) {

        mProgressBar.setVisibility(View.VISIBLE);
        //历史记录列表删除 视频
        ApiClient.deleteHistory(videoId).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                if (info.getCode().equals("200")) {
                    updateList(position, false);
                } else {
                    ToastUtils.showNetworkError();
                }
                // After onNext, the bar is hidden and canDelete set by a runnable posted for 3500
                // ms. onComplete and onError also reset both directly.
                mProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        canDelete = true;

                    }
                }, 3500);
            }

            @Override
            public void onError(Throwable t) {
                mProgressBar.setVisibility(View.INVISIBLE);
                canDelete = true;
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {
                mProgressBar.setVisibility(View.INVISIBLE);
                canDelete = true;
            }
        });
    }

    /**
     * 清空
     */
    private void clearAll() {
        // Passes null instead of a video id. On a "200" answer updateList(0, true) empties the
        // list.
        ApiClient.deleteHistory(null).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                if (info.getCode().equals("200")) {
                    updateList(0, true);
                } else {
                    // Undoes the empty layout that onClearClicked showed before the answer, since
                    // the rows are still there.
                    mEmptyLayout.setVisibility(View.GONE);
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onError(Throwable t) {
                mEmptyLayout.setVisibility(View.GONE);
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void updateList(int position, boolean isClearAll) {
        // The clear path acts only when rows exist. It clears the list from getItems, calls
        // notifyDataSetChanged to redraw, and then shows the empty layout and a toast.
        if (adapter != null) {

            if (isClearAll) {
                if (adapter.getItemCount() > 0) {

                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                    mEmptyLayout.setVisibility(View.VISIBLE);

                    ToastHelper.show(getString(R.string.message_clear_all));

                }
            } else {
                // The row position captured when the delete was tapped.
                adapter.removeItem(position);
                // Example: after removing the last row the count is 0, which is below 1, so the
                // empty layout is shown.
                if (adapter.getItemCount() < 1) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

}
