/*
 * Shows an episode picker and tracks one selected episode. With more than six episodes it starts
 * condensed: episodes 1 and 2, a "···" cell, then the last three episodes. Tapping "···" switches
 * to the full list, and nothing here switches back. selectedMap holds a selected flag per episode
 * index and selectedPosition the current choice. onEpisodeClick updates both, redraws, then
 * reports the index to the inherited listener.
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

import java.util.HashMap;

/**
 * 电视剧集数适配器
 */
public class Episode2Adapter extends BaseListAdapter {

    /**
     * Filled with false for indices 0 to episodeCount-1 in the constructor, so get() on any shown
     * index returns a value that can be unboxed.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * -1 means no episode has been selected yet.
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;
    private int episodeCount = 1;
    private int DISPLAY_MODE_CONDENSED = 1;
    private int DISPLAY_MODE_FULL = 2;
    /**
     * 显示模式，正面或反面
     */
    private int displayMode;

    public Episode2Adapter(Context context, int episodeCount) {
        super(context);
        this.episodeCount = episodeCount;
        // Example: 6 episodes start in full mode with six cells; 7 or more start condensed, also
        // with six cells.
        displayMode = episodeCount <= 6 ? DISPLAY_MODE_FULL : DISPLAY_MODE_CONDENSED;
        for (int i = 0; i < episodeCount; i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EpisodeViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // Condensed mode always shows six cells whatever episodeCount is; full mode shows one cell
        // per episode.
        return displayMode == DISPLAY_MODE_CONDENSED ? 6 : episodeCount;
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

        /**
         * Every bind resets the frame visibility and text background, then sets the selection,
         * colour and label for its cell.
         */
        void bind(int position) {
            episodeFrame.setVisibility(View.VISIBLE);
            episodeText.setBackground(null);
            // Example with episodeCount 20: cells 0 and 1 show 1 and 2, cell 2 shows "···", and
            // cells 3 to 5 show 18, 19 and 20 while reading keys 17, 18 and 19.
            if (displayMode == DISPLAY_MODE_CONDENSED) {
                if (position < 2) {
                    episodeFrame.setSelected(selectedMap.get(position));
                    int textColorId = selectedMap.get(position) ? R.color.colorAccent :
                            R.color.grey;
                    episodeText.setTextColor(context.getResources().getColor(textColorId));
                    episodeText.setText(String.valueOf(position + 1));
                } else if (position == 2) {
                    // The ellipsis cell is never drawn as selected.
                    episodeFrame.setSelected(false);
                    episodeText.setTextColor(context.getResources().getColor(R.color.grey));
                    episodeText.setText("···");
                } else {
                    // Keyed by the episode's index, which is one less than the number shown.
                    episodeFrame.setSelected(selectedMap.get(episodeCount + position - 6));
                    int textColorId = selectedMap.get(episodeCount + position - 6) ?
                            R.color.colorAccent : R.color.grey;
                    episodeText.setTextColor(context.getResources().getColor(textColorId));
                    episodeText.setText(String.valueOf(episodeCount + position - 5));
                }

            } else {
                episodeFrame.setSelected(selectedMap.get(position));
                int textColorId = selectedMap.get(position) ? R.color.colorAccent :
                        R.color.grey;
                episodeText.setTextColor(context.getResources().getColor(textColorId));
                episodeText.setText(String.valueOf(position + 1));
            }
            // The ellipsis cell gets the expand handler; every other cell reports its episode
            // index.
            if (displayMode == DISPLAY_MODE_CONDENSED && position == 2) {
                itemView.setOnClickListener(this::onMoreClick);
            } else {
                // Cells 3 to 5 of the condensed row stand for the last three episodes.
                int episode = displayMode == DISPLAY_MODE_CONDENSED && position > 2 ?
                        episodeCount + position - 6 : position;
                itemView.setOnClickListener(v ->
                        onEpisodeClick(episode, v));
            }

        }

        /**
         * Switching to full mode changes getItemCount, so the whole list is redrawn.
         */
        private void onMoreClick(View view) {
            displayMode = DISPLAY_MODE_FULL;
            notifyDataSetChanged();
        }

        private void onEpisodeClick(int position, View view) {
            // position is the episode index. Taps on the already selected episode are ignored. On
            // the first selection previousPosition is -1, so key -1 is written, which no cell reads.
            if (position != selectedPosition) {
                previousPosition = selectedPosition;
                selectedPosition = position;
                // Clearing the old key before setting the new one leaves exactly one true flag
                // among the episode indices.
                selectedMap.put(previousPosition, false);
                selectedMap.put(selectedPosition, true);
                notifyDataSetChanged();
                // The listener receives the zero-based episode index, also for cells 3 to 5 of the
                // condensed row.
                listener.onClick(position, null, null);
            }
        }

    }
}
