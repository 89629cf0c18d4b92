/*
 * Shows the favorite videos list, fetched ten at a time from ApiClient.getFavoriteList. initData
 * fills the adapter with the first page, and a scroll listener calls loadMore for each later page.
 * The page field counts the pages asked for, and loadingMore stops a second request while one is
 * pending. A row tap either opens the player or removes one favorite through deleteItem, which
 * canDelete limits to one at a time. The bar's clear action removes them all through clearAll, and
 * both paths end in updateList, which edits the adapter and shows the empty layout once no rows
 * are left.
 */
package com.sylelor.dianshijumovie.module.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.ItemClickListener;
import com.sylelor.dianshijumovie.adapter.SimpleVideoListAdapter;
import com.sylelor.dianshijumovie.base.BaseBarActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.SimpleVideoListEntity;
import com.sylelor.dianshijumovie.event.TabSwitchEvent;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import io.reactivex.subscribers.DisposableSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 我喜欢的
 */
public class VideoLikeListActivity extends BaseBarActivity {

    private SimpleVideoListAdapter adapter;
    /**
     * Zero-based page index sent with the next request. Every onNext in initData or loadMore adds
     * one, whatever the response code; onError leaves it unchanged.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * True while a later page is on its way, so that the scroll check asks for it only once.
     */
    private boolean loadingMore;
    /**
     * Value of the "type" intent extra, handed unchanged to the adapter; it is null if the extra
     * is absent.
     */
    private String videoType;

    @Override
    protected void initBar() {

        videoType = getIntent().getStringExtra("type");

        toolbar.setText(getString(R.string.my_favorite));
        TextView btnTips = findViewById(R.id.tvBtn_tips);
        TextView tip = findViewById(R.id.tv_tips);
        tip.setText(StringResources.getString(R.string.empty_no_favarite_tips1));
        btnTips.setText(StringResources.getString(R.string.empty_no_favarite_tips));
        // The empty-state button closes this screen first and then posts TabSwitchEvent(0) on the
        // default EventBus for whichever subscriber handles it.
        btnTips.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
                EventBus.getDefault().post(new TabSwitchEvent(0));
            }
        });

        adapter = new SimpleVideoListAdapter(this, videoType);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // The adapter reports each tap as a type string plus data. "delete" carries the video id
        // to unfavorite, "click_item" carries the value passed to YouTubePlayerActivity.start, and
        // any other type is ignored.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String type, String data) {
                switch (type) {
                    case "delete":
                        // While a delete is pending, canDelete is false, so delete taps on any row
                        // are dropped until deleteItem's callbacks set it back to true.
                        if (canDelete) {
                            deleteItem(position, data);
                            canDelete = false;
                        }
                        break;
                    case "click_item":
                        YouTubePlayerActivity.start(VideoLikeListActivity.this, data, 0);
                        break;
                    default:

                }

            }
        });

        // Runs only on scroll state changes. For example, 20 rows at the bottom gives 20 % 10 ==
        // 0, so loadMore asks for the next page. With 15 rows the last page came back short, so
        // nothing more is requested. The literal 10 equals pageSize.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑到底部且已加载的都是整页时，加载下一页
                if (!recyclerView.canScrollVertically(1) && adapter.getItemCount() != 0 && adapter.getItemCount() % 10 == 0 && !loadingMore) {
                    Log.e("ScrollView", "------------------------------RecyclerView Scroll");
                    loadMore();
                }

            }
        });
    }

    @Override
    protected void onClearClicked() {
        // Clear-all is sent only when at least one row is shown.
        if (adapter.getItemCount() > 0) {
            clearAll();
        }
    }

    @Override
    protected void initData() {
        // Requests the first page. setItems replaces whatever the adapter held, and an empty or
        // missing list shows the empty layout.
        ApiClient.getFavoriteList(page, pageSize).subscribe(new DisposableSubscriber<BaseListInfo<SimpleVideoListEntity>>() {
            @Override
            public void onNext(BaseListInfo<SimpleVideoListEntity> info) {
                // equals is called on getCode(), so the response must carry a code.
                if (info.getCode().equals("200")) {

                    adapter.setItems(info.getData());

                    if (ListUtils.isEmpty(info.getData())) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A "-1006" code also ends the local session through UserSession.logout before
                    // the error toast is shown.
                    if ("-1006".equals(info.getCode())) {
                        UserSession.logout();
                    }
                    ToastUtils.showNetworkError();
                }
                // After the first response page is 1, so the first loadMore asks for the second
                // page.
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
        // Set before the request so further scroll callbacks skip loadMore. Both onNext and
        // onError clear it, so the next scroll to the bottom can ask again.
        loadingMore = true;

        ApiClient.getFavoriteList(page, pageSize).subscribe(new DisposableSubscriber<BaseListInfo<SimpleVideoListEntity>>() {
            @Override
            public void onNext(BaseListInfo<SimpleVideoListEntity> info) {
                if (info.getCode().equals("200")) {

                    // addItems appends below the rows already shown, unlike setItems in initData.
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
     * Read only by the click listener. It is false from a delete tap until that request's
     * callbacks reset it.
     */
    private boolean canDelete = true;

    /**
     * Unfavorites one video while the progress bar is shown. On a "200" answer it removes the row
     * at position, the index captured when the delete was tapped.
     */
    private void deleteItem(final int position, String videoId) {

        mProgressBar.setVisibility(View.VISIBLE);

        ApiClient.cancelFavorite(videoId).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                if (info.getCode().equals("200")) {
                    updateList(position, false);
                } else {
                    ToastUtils.showNetworkError();
                }
                // After onNext, a runnable posted for 3500 ms hides the bar and sets canDelete.
                // onComplete and onError also do both directly.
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
                canDelete = true;
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 清空
     */
    private void clearAll() {
        // Passes null instead of a video id. Only a "200" answer empties the list through
        // updateList(0, true); other codes and errors just show a toast.
        ApiClient.cancelFavorite(null).subscribe(new DisposableSubscriber<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                if (info.getCode().equals("200")) {
                    updateList(0, true);
                } else {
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
     * 如果是全部清空，position = 0 isClearAll = true;
     * 如果是删除单个，position = ..., isClearAll = false;
     */
    public void updateList(int position, boolean isClearAll) {

        // The clear path acts only when rows exist. It clears the list from getItems, then calls
        // notifyDataSetChanged so the view redraws, and shows the empty layout and a toast.
        if (adapter != null) {

            if (isClearAll) {
                if (adapter.getItemCount() > 0) {

                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                    mEmptyLayout.setVisibility(View.VISIBLE);

                    ToastHelper.show(getString(R.string.message_clear_all));

                }
            } else {

                // Example: with one row left, removing position 0 leaves a count of 0, which is
                // below 1, so the empty layout becomes visible.
                adapter.removeItem(position);

                if (adapter.getItemCount() < 1) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }

            }
        }

    }

}
