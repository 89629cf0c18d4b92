/*
 * Shows a ranked list of recommended videos for one category. The category comes from the
 * fragment's "type" argument, initView sets up a vertical list, and initData asks for the first
 * ten videos. Each result is numbered by rank, the first three fill three fixed header slots with
 * cover and title, and the rest go to the list adapter. Tapping a header slot or a list row opens
 * the player with that video's id. Callers can also run loadCategory again to replace the
 * category, which overwrites the stored category and both video lists.
 */
package com.sylelor.dianshijumovie.module.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.adapter.SearchRankAdapter;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MSearchCategoryListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchRankAdapter adapter;
    private String category;
    @BindView(R.id.ImageView1)
    ImageView mImageView1;
    @BindView(R.id.ImageView2)
    ImageView mImageView2;
    @BindView(R.id.ImageView3)
    ImageView mImageView3;
    @BindView(R.id.TextView1)
    TextView TextView1;
    @BindView(R.id.TextView2)
    TextView TextView2;
    @BindView(R.id.TextView3)
    TextView TextView3;
    /**
     * Holds at most the first three results, index-aligned with rl_item1, rl_item2 and rl_item3;
     * onViewClicked reads it by those same indexes, and it is only filled once a response arrives.
     */
    private ArrayList<VideoListEntity> topVideos;
    /**
     * Results from the fourth onward, handed to the adapter; rebuilt from scratch on each response
     * so rows from an earlier category never linger.
     */
    private List<VideoListEntity> otherVideos;
    @BindView(R.id.rl_item1)
    RelativeLayout rl_item1;
    @BindView(R.id.rl_item2)
    RelativeLayout rl_item2;
    @BindView(R.id.rl_item3)
    RelativeLayout rl_item3;
    public int[] imageViewIds = {R.id.ImageView1, R.id.ImageView2, R.id.ImageView3};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_category_list;
    }

    @Override
    protected void initView() {
        // Without arguments, category stays null and the request is later sent with a single null
        // category element.
        if (getArguments() != null) {
            category = getArguments().getString("type");
        }
        adapter = new SearchRankAdapter(getContext());
        // Only the id is used; position and action are ignored, so every row action opens the
        // player.
        adapter.setOnItemActionListener((position, action, id) -> {
            onItemClick(position, action, id);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void onItemClick(int position, String action, String id) {
        YouTubePlayerActivity.start(getContext(), id,0);
    }

    @Override
    protected void initData() {
        loadCategory(category);
    }

    public void loadCategory(String category) {
        // An empty string is turned into null so "" and null are sent the same way; the list built
        // below still has one element, e.g. [null].
        if (TextUtils.isEmpty(category)) {
            category = null;
        }
        this.category = category;
        String[] categoryArr = {category};

        // Asks for page 0 with size 10, tagged "recommend", so up to 3 videos land in the header
        // and up to 7 in the list. The subscriber is raw, so onNext receives Object and casts it.
        ApiClient.getVideoList(0, 10, Arrays.asList(new String[]{"recommend"}), Arrays.asList(categoryArr)).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleList((BaseListInfo<VideoListEntity>) o);
            }

            public void handleList(BaseListInfo<VideoListEntity> rspData) {
                // Success is the string "200"; any other code only shows the network error toast
                // and leaves the header and list as they were.
                if (rspData.getCode().equals("200")) {
                    List<VideoListEntity> data = rspData.getData();
                    // An empty result empties the list and hides all three header slots.
                    if (ListUtils.isEmpty(data)) {
                        topVideos = new ArrayList<>();
                        otherVideos = new ArrayList<>();
                        otherVideos.clear();
                        adapter.setItems(otherVideos);
                        rl_item1.setVisibility(View.INVISIBLE);
                        rl_item2.setVisibility(View.INVISIBLE);
                        rl_item3.setVisibility(View.INVISIBLE);
                    } else {
                        // Ranks are 1-based in response order, e.g. the fourth item gets rank 4
                        // and becomes the first list row, so rows show their overall rank instead
                        // of restarting at 1.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setMyRank(i + 1);
                        }
                        topVideos = new ArrayList<>();
                        otherVideos = new ArrayList<>();
                        otherVideos.clear();
                        for (int i = 0; i < data.size(); i++) {
                            if (i < 3) {
                                topVideos.add(data.get(i));
                            } else {
                                otherVideos.add(data.get(i));
                            }
                        }

                        // All slots are hidden first so that a shorter response, e.g. two items,
                        // leaves slot three hidden even if an earlier response had shown it.
                        rl_item1.setVisibility(View.INVISIBLE);
                        rl_item2.setVisibility(View.INVISIBLE);
                        rl_item3.setVisibility(View.INVISIBLE);
                        // topVideos holds 1 to 3 entries here, so the final else branch is reached
                        // only when i is 2.
                        for (int i = 0; i < topVideos.size(); i++) {
                            if (i == 0) {
                                rl_item1.setVisibility(View.VISIBLE);
                                ImageLoader.load(MSearchCategoryListFragment.this, topVideos.get(0).getCover(), mImageView1, R.drawable.item_default_bg);
                                TextView1.setText(topVideos.get(0).getTitle());
                            } else if (i == 1) {
                                rl_item2.setVisibility(View.VISIBLE);
                                ImageLoader.load(MSearchCategoryListFragment.this, topVideos.get(1).getCover(), mImageView2, R.drawable.item_default_bg);
                                TextView2.setText(topVideos.get(1).getTitle());
                            } else {
                                rl_item3.setVisibility(View.VISIBLE);
                                ImageLoader.load(MSearchCategoryListFragment.this, topVideos.get(2).getCover(), mImageView3, R.drawable.item_default_bg);
                                TextView3.setText(topVideos.get(2).getTitle());
                            }
                        }
                        adapter.setItems(otherVideos);
                    }
                } else {
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the same toast as a non-200 code and keeps the current
                // header and list.
                ToastUtils.showNetworkError();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Each slot index matches a topVideos index, and a slot is made visible only when topVideos
     * holds an entry at that index.
     */
    @OnClick({R.id.rl_item1, R.id.rl_item2, R.id.rl_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_item1:
                YouTubePlayerActivity.start(getContext(), topVideos.get(0).getId(),0);
                break;
            case R.id.rl_item2:
                YouTubePlayerActivity.start(getContext(), topVideos.get(1).getId(),0);
                break;
            case R.id.rl_item3:
                YouTubePlayerActivity.start(getContext(), topVideos.get(2).getId(),0);
                break;
        }
    }
}
