/*
 * Shows a three-column grid of videos filtered by the types and tags passed in through start, with
 * paged loading driven by MoreListPresenter. initView reads the extras, initListeners builds the
 * presenter from them, and initData wires the adapter into both the RecyclerView and the
 * presenter, so these must run in that order. The presenter calls back showResult for the first
 * page and showAppended for each later page, while scrolling to the end of the list triggers
 * loadMore.
 */
package com.sylelor.dianshijumovie.module.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.VideoListAdapter2;
import com.sylelor.dianshijumovie.base.BaseActivity;
import com.sylelor.dianshijumovie.base.view.DataView;
import com.sylelor.dianshijumovie.entity.VideoListEntity;

import java.util.List;

public class MoreListActivity extends BaseActivity<MoreListPresenter>
        implements DataView<List<VideoListEntity>> {

    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.title)
    public TextView toolbar;
    @BindView(R.id.btn_clear)
    public TextView btnClear;
    private String types;
    private String tags;
    protected VideoListAdapter2 adapter;
    /**
     * Either string may be null; the presenter then sends a list holding one null element.
     */
    public static void start(Context context, String types, String tags) {
        Intent starter = new Intent(context, MoreListActivity.class);
        starter.putExtra("types", types);
        starter.putExtra("tags",tags);
        context.startActivity(starter);
    }
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        types = intent.getStringExtra("types");
        tags = intent.getStringExtra("tags");
    }

    @Override
    protected void initListeners() {
        // Built here rather than in a constructor because types and tags are only known after
        // initView has read the intent.
        presenter = new MoreListPresenter(this,types,tags);
    }

    @Override
    protected void initData() {
        toolbar.setText(getString(R.string.detail_more));
        btnClear.setVisibility(View.GONE);
        adapter =  new VideoListAdapter2(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getAppContext(),3);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        // The presenter needs the adapter so it can end or fail the load-more footer itself.
        presenter.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Fires when the user scrolls to the last item while load-more is enabled; the presenter
        // keeps track of which page comes next.
        adapter.setOnLoadMoreListener(this::loadMore,rvList);
  }
    private void loadMore(){
        presenter.loadMoreData();
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setLoading(boolean useSwipe) {
        // Reloads from page zero; useSwipe is passed through unchanged.
        presenter.refreshData(useSwipe);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_bar;
    }

    @Override
    public void showResult(List<VideoListEntity> list) {
        // loadMoreComplete resets the footer so the next scroll to the bottom can request another
        // page.
        adapter.loadMoreComplete();
        adapter.setNewData(list);
    }

    @Override
    public void showAppended(List<VideoListEntity> list) {
        adapter.loadMoreComplete();
        adapter.addData(list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Drops the loaded items from the adapter once the screen is gone.
            adapter.setNewData(null);
        }
    }
}
