/*
 * Draws numbered or titled episode cells and tracks which one is chosen. The constructor seeds
 * checkedMap with a false entry per index and marks the starting index true. bind reads that map
 * to style each cell. A click on a different cell moves the true flag, redraws every row and
 * reports the new index to the shared listener. When videoDetail is set, cells show titles from
 * its detail list and hide the frame.
 */
package com.sylelor.dianshijumovie.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.entity.VideoDetailEntity;

import java.util.HashMap;

/**
 * 类描述：剧集选择适配器
 */
public class EpisodeAdapter extends BaseListAdapter {

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Drives getItemCount; it can change later without checkedMap gaining entries.
     */
    private int itemCount = 1;
    private int selectedPosition = 0;//默认选择第一集
    /**
     * Holds the previously chosen index after a click, or -1 before any change.
     */
    private int lastPosition = -1;
    VideoDetailEntity videoDetail;

    public EpisodeAdapter(Context context, int size, int current) {
        super(context);
        this.itemCount = size;
        this.selectedPosition = current;
        for (int i = 0; i < size; i++) {
            checkedMap.put(i, false);
        }
        // current is put even when it lies outside 0..size-1, which adds an extra key rather than
        // failing.
        checkedMap.put(current, true);
    }

    /**
     * Only the count changes; notifyDataSetChanged rebinds every visible cell against the
     * unchanged checkedMap.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EpisodeViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    class EpisodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_frame)
        ImageView episodeFrame;

        @BindView(R.id.episode_text)
        TextView episodeText;

        EpisodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            // The checked flag drives both the frame's selected state and the text colour: accent
            // when checked, grey otherwise.
            // An index past the constructor's size has no entry and is drawn unchecked.
            boolean checked = Boolean.TRUE.equals(checkedMap.get(position));
            episodeFrame.setSelected(checked);
            int textColorId = checked ? R.color.colorAccent : R.color.grey;
            episodeText.setTextColor(context.getResources().getColor(textColorId));
            if (videoDetail != null) {
                // Requires the detail list to have an entry for each position up to getItemCount,
                // or get throws.
                episodeText.setText(videoDetail.getDetailList().get(position)
                        .getTitle());
                episodeFrame.setVisibility(View.INVISIBLE);
            } else {
                episodeText.setText(String.valueOf(position + 1));
                episodeFrame.setVisibility(View.VISIBLE);
                episodeText.setBackground(null);
            }
            // The lambda captures this bind's position, so rebinding replaces the listener and
            // clicks stay in step with the recycled cell.
            itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View view) {
            // Tapping the already chosen cell does nothing, so the listener fires only on a
            // change. Example: selected 0, tap 3, so lastPosition becomes 0, entry 0 turns false,
            // entry 3 turns true, and the listener gets 3.
            if (position != selectedPosition) {
                lastPosition = selectedPosition;
                selectedPosition = position;

                checkedMap.put(lastPosition, false);
                checkedMap.put(selectedPosition, true);
                // A full redraw is used because both the old and the new cell change style.
                notifyDataSetChanged();
                listener.onClick(position, null, null);
            }
        }
    }
}
