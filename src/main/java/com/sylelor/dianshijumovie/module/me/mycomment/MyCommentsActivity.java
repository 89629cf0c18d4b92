/*
 * Lists the user's comments with paging and lets the user delete one comment or clear them all.
 * Each delete or clear is sent only when the user is logged in and the tap is not a rapid repeat.
 * initData builds the adapter and hands it to the presenter, which drives its load-more footer and
 * reports back through showResult, showAppended, showEmpty and onItemRemoved. The list changes
 * only after the server confirms a delete. The empty state's button closes this screen and posts a
 * TabSwitchEvent with index 0 on the default event bus.
 */
package com.sylelor.dianshijumovie.module.me.mycomment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.MyCommentsAdapter;
import com.sylelor.dianshijumovie.base.BaseActivity;
import com.sylelor.dianshijumovie.entity.MeCommnetItem;
import com.sylelor.dianshijumovie.event.TabSwitchEvent;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.widget.ClickThrottle;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCommentsActivity extends BaseActivity<MyCommentsPresenterImpl> implements MyCommentsView<List<MeCommnetItem>> {


    @BindView(R.id.title)
    public TextView toolbar;

    @BindView(R.id.btn_clear)
    public TextView btnClear;

    @BindView(R.id.btn_back)
    public ImageView btn_back;

    @BindView(R.id.recycler_view)
    public RecyclerView mRvList;

    MyCommentsAdapter adapter;

    @BindView(R.id.mEmptyLayout)
    public View mEmptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_bar;
    }

    @Override
    protected void initListeners() {
        // initData hands the adapter to the presenter, so the presenter must already exist by
        // then.
        presenter = new MyCommentsPresenterImpl(this);
    }

    @Override
    protected void initData() {
        toolbar.setText(getString(R.string.my_comment));
        TextView tvBtnTips = findViewById(R.id.tvBtn_tips);
        TextView tvTips = findViewById(R.id.tv_tips);
        tvTips.setText(StringResources.getString(R.string.empty_no_comments_tips1));
        tvBtnTips.setText(StringResources.getString(R.string.empty_no_comments_tips));
        tvBtnTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new TabSwitchEvent(0));
            }
        });
        // The adapter starts empty; rows arrive from the presenter.
        adapter = new MyCommentsAdapter(0, null, MyCommentsActivity.this);
        presenter.setAdapter(adapter);

        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCommentsActivity.this.finish();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复点击
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // 判断是否登录
                if (!UserSession.isLoggedIn()) {
                    // When the user is not logged in, this is handed to onLoginRequired(false)
                    // and no request is sent.
                    onLoginRequired(false);
                    return;
                }
                // No request is sent when the list is already empty.
                if (presenter != null && adapter.getItemCount() > 0) {
                    presenter.clearComments();
                }
            }
        });
        // Each end-of-list request asks the presenter for its next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        }, mRvList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete control in a row reacts; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.tv_delete) {
                    // 点击删除单条评论
                    // 防止重复点击
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // 判断是否登录
                    if (!UserSession.isLoggedIn()) {
                        onLoginRequired(false);
                        return;
                    }
                    // The tapped position and item are stored in fields before the request is
                    // made.
                    MyCommentsActivity.this.position = position;
                    selectedComment = MyCommentsActivity.this.adapter.getItem(position);
                    // A row without a comment id cannot be deleted, so an error toast is shown
                    // instead.
                    if (presenter != null && !TextUtils.isEmpty(selectedComment.getCommentId())) {
                        presenter.deleteComment(MyCommentsActivity.this.position, selectedComment.getCommentId());
                    } else {
                        ToastHelper.show(StringResources.getString(R.string.op_error));
                    }
                }
            }
        });
    }

    @Override
    protected void setLoading(boolean refresh) {
        // Paging is switched off during a refresh and turned back on by showResult.
        adapter.setEnableLoadMore(false);
        presenter.loadData(refresh);
    }

    @Override
    public void showResult(List<MeCommnetItem> commentList) {
        adapter.setEnableLoadMore(true);
        adapter.setNewData(commentList);
    }

    @Override
    public void showAppended(List<MeCommnetItem> commentList) {
        // The footer's loading state is cleared before the page is added, so paging continues
        // unless the presenter then ends it.
        adapter.loadMoreComplete();
        adapter.addData(commentList);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showEmpty() {
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The last tapped row and its item, set before each single delete request.
     */
    private int position;

    private MeCommnetItem selectedComment;

    /**
     * 删除成功
     */
    @Override
    public void onItemRemoved(int position, boolean allRemoved) {
        if (adapter == null) {
            return;
        }
        // A full clear shows the empty layout and drops any rows that are still shown.
        if (allRemoved) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            if (adapter.getItemCount() > 0) {
                adapter.setNewData(new ArrayList<MeCommnetItem>());
                adapter.notifyDataSetChanged();
            }
        } else {
            // 删除单条成功后
            adapter.remove(position);
            // Removing the last remaining row switches to the empty layout.
            if (adapter.getItemCount() < 1) {
                showEmpty();
            }
        }
    }

}
