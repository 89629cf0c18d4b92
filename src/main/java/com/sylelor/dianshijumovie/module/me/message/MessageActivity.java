/*
 * Shows the user's notices in a paged list, opens a video when a video-detail notice is tapped,
 * and lets the user clear all notices. initData builds the adapter and hands it to the presenter,
 * which drives the adapter's load-more footer directly. A refresh goes through setLoading to the
 * presenter's loadMessages, and further pages go through the adapter's load-more listener to
 * loadMore. The presenter answers through showResult, showAppended, setRefreshing or
 * clearMessages. The clear button only sends the request; the list is emptied in clearMessages
 * once the server confirms.
 */
package com.sylelor.dianshijumovie.module.me.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.MultipleItemQuickAdapter;
import com.sylelor.dianshijumovie.base.BaseActivity;
import com.sylelor.dianshijumovie.entity.MesMultipleItem;
import com.sylelor.dianshijumovie.entity.Message;
import com.sylelor.dianshijumovie.module.me.message.contract.MessageView;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenterImpl> implements MessageView<List<MesMultipleItem>> {

    @BindView(R.id.recycler_view)
    RecyclerView rvList;

    @BindView(R.id.title)
    public TextView toolbar;

    MultipleItemQuickAdapter adapter;

    @BindView(R.id.btn_clear)
    public TextView btnClear;

    @BindView(R.id.mEmptyLayout)
    public View mEmptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_bar;
    }

    @Override
    protected void initListeners() {
        // initData calls presenter.setAdapter, so the presenter must already exist by then.
        presenter = new MessagePresenterImpl(this);
    }

    @Override
    protected void initData() {
        TextView tvBtnTips = findViewById(R.id.tvBtn_tips);
        TextView tvTips = findViewById(R.id.tv_tips);
        tvTips.setText(StringResources.getString(R.string.empty_no_message_tips1));
        tvBtnTips.setText(StringResources.getString(R.string.empty_no_comments_tips));
        // INVISIBLE keeps the empty layout's button in place but hidden, so this screen offers no
        // action from its empty state.
        tvBtnTips.setVisibility(View.INVISIBLE);

        toolbar.setText(getString(R.string.my_mes));

        // The adapter starts with no data; rows arrive only through showResult and showAppended.
        adapter = new MultipleItemQuickAdapter(this, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getAppContext());
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        // The presenter keeps this same adapter so it can end, complete or fail the load-more
        // footer itself.
        presenter.setAdapter(adapter);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Reaching the end of the list calls loadMore, which requests whatever page index the
        // presenter has reached.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field rather than the callback parameter; the
                // listener is set on that adapter, so both are the same object.
                MesMultipleItem item = MessageActivity.this.adapter.getData().get(position);
                Message msg = item.getMessage();
                String jumpUrl = msg.getJumpUrl();
                // Only the "videoDetail" jump target opens anything. Any other value, or none, is
                // ignored.
                switch (jumpUrl == null ? "" : jumpUrl) {
                    case "videoDetail":
                        YouTubePlayerActivity.start(MessageActivity.this, msg.getVideoId(), 0);
                        break;
                }
            }
        });
    }


    private void loadMore() {
        presenter.loadMore();
    }

    @Override
    protected void setLoading(boolean refresh) {
        // Load-more is switched off while a refresh runs, so the end-of-list listener does not
        // fire against rows that are about to be replaced; showResult turns it back on.
        adapter.setEnableLoadMore(false);
        presenter.loadMessages(refresh);
    }

    @Override
    public void showResult(List<MesMultipleItem> messageList) {
        adapter.setEnableLoadMore(true);
        // Replaces every row, which is how the first page after a refresh is shown.
        adapter.setNewData(messageList);
    }

    @Override
    public void showAppended(List<MesMultipleItem> messageList) {
        adapter.setEnableLoadMore(true);
        // Adds a further page below the rows already shown.
        adapter.addData(messageList);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // The presenter calls this when the first page comes back empty; the argument is ignored
        // and the empty layout is simply shown.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 清空成功回调
     */
    @Override
    public void clearMessages() {
        // Runs only after the server confirms the clear: it empties the rows, shows the empty
        // layout and confirms with a toast.
        adapter.setNewData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        mEmptyLayout.setVisibility(View.VISIBLE);
        ToastHelper.show(getString(R.string.message_clear_all));
    }

    @OnClick({R.id.btn_back, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                // Only the request is sent here; the list changes when the presenter reports
                // success through clearMessages.
                presenter.clearMessages();
                break;
        }
    }
}
