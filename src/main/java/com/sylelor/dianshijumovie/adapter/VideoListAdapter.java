/*
 * RecyclerView adapter for a video grid built on BaseListAdapter. onCreateViewHolder inflates
 * item_video_grid and, unless rowType is 2, gives the cover a fixed height. onBindViewHolder loads
 * the cover, sets the title and sends the click to the shared listener.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

/**
 * Grid of videos, each a cover above a title. A click reports the cover url and the video id.
 */
public class VideoListAdapter extends BaseListAdapter<VideoListEntity> {

    /**
     * 2 is the three-column grid, which keeps the layout's tall poster; the two-column rows get a
     * wide cover.
     */
    private final int rowType;

    public VideoListAdapter(Context context, int rowType) {
        super(context);
        this.rowType = rowType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid, parent, false);
        // The fixed cover height is 100dp converted to pixels with the screen density: at density
        // 2.0 the image is 200px tall and at 3.0 it is 300px. The cast truncates, so density 1.33
        // gives 133px.
        if (rowType != 2) {
            view.findViewById(R.id.image).getLayoutParams().height =
                    (int) (100 * parent.getResources().getDisplayMetrics().density);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoListEntity item = getItems().get(position);
        ImageLoader.loadImage(context, item.getCover(), holder.itemView.findViewById(R.id.image), R.drawable.item_default_bg);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getTitle());
        // The cover url goes in the listener's type argument, so a screen using this adapter reads
        // the url from type, not an action name.
        holder.itemView.setOnClickListener(v -> listener.onClick(position, item.getCover(), item.getId()));
    }
}
