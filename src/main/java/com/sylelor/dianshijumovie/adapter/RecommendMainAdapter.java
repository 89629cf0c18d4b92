/*
 * Builds category sections, each with a heading, an optional "more" link and a nested grid of
 * videos. getRowType turns a category id into a type (1, 2 or 3). That type decides whether "more"
 * shows and which argument MoreListActivity receives. createLayoutManager picks the grid's columns
 * from the same id. Rows are read from the base adapter's getItems. Each bind creates a new nested
 * VideoListAdapter whose video taps open the player with the video's id.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;
import com.sylelor.dianshijumovie.module.more.MoreListActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;

import java.util.HashMap;
import java.util.List;

public class RecommendMainAdapter extends BaseListAdapter<CategoryTypeEntiry> {

    private HashMap<String, Boolean> expandStates = new HashMap<>();
    private HashMap<String, Boolean> visibilityStates = new HashMap<>();

    public RecommendMainAdapter(Context context, List<CategoryTypeEntiry> list) {
        super(context);
        // The list only seeds the two state maps by id; categories sharing an id end up as one map
        // entry.
        for (int i = 0; i < list.size(); i++) {
            expandStates.put(list.get(i).getId(), false);
            visibilityStates.put(list.get(i).getId(), false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendMainViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_recommend_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendMainViewHolder) holder).bind(position);
    }

    public class RecommendMainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headline)
        TextView headline;

        @BindView(R.id.more)
        TextView tvMore;

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.line_long_size)
        View divider;

        private VideoListAdapter videoAdapter;

        RecommendMainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            final CategoryTypeEntiry entiry = getItems().get(position);
            String id = entiry.getId();
            // Only the last row hides its divider; INVISIBLE keeps its space so row heights stay
            // equal.
            if (position == getItems().size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            headline.setText(entiry.getTitle());
            // A new nested adapter is created on every bind, so a reused holder never shows the
            // previous category's videos.
            videoAdapter = new VideoListAdapter(context, getRowType(id));
            recyclerView.setLayoutManager(createLayoutManager(id));
            recyclerView.setAdapter(videoAdapter);
            // With nested scrolling off, the inner grid moves with the outer list instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            videoAdapter.setOnItemClickListener((videoPosition, videoImage, videoId) -> onVideoClick(videoPosition, videoImage, videoId));
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 3 categories pass the id as the third argument, types 1 and 2 as the
                    // second.
                    if (getRowType(id) == 3) {
                        MoreListActivity.start(context, null, id);
                    } else {
                        MoreListActivity.start(context, id, null);
                    }
                }
            });
            // Types 2 and 3 show "more"; type 1 ("hot", "today") hides it but keeps its space.
            if (getRowType(id) == 3) {
                tvMore.setVisibility(View.VISIBLE);
            } else if (getRowType(id) == 2) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.INVISIBLE);
            }
            // Items are handed over after the layout manager, adapter and listener are in place.
            videoAdapter.setItems(entiry.getVideoList());
        }

        private void onVideoClick(int position, String videoImage, String videoId) {
            YouTubePlayerActivity.start(context, videoId, 0);
        }
    }

    // Row type of a category: picks the nested list's layout and whether "more" is shown
    private int getRowType(String id) {
        // A switch on a String throws on null, so every category id must be non-null. Example:
        // "youlike" gives 2, "today" gives 1, any unlisted id gives 3.
        switch (id) {
            case "hot":
                return 1;
            case "today":
                return 1;
            case "youlike":
                return 2;
            default:
                return 3;
        }
    }

    /**
     * "hot" and "today" get two columns and "youlike" three. Any other id gets two columns, with
     * the first cell spanning both.
     */
    private RecyclerView.LayoutManager createLayoutManager(String id) {
        switch (id) {
            case "hot":
                return new GridLayoutManager(context, 2);
            case "today":
                return new GridLayoutManager(context, 2);
            case "youlike":
                return new GridLayoutManager(context, 3);
            default:
                final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: position 0 takes both spans as a full-width cell; positions 1
                        // and 2 then share the next row.
                        return position == 0 ? 2 : 1;
                    }
                });
                return layoutManager;
        }
    }

}
