/*
 * RecyclerView adapter for simple video rows, generic over any SimpleVideoListEntity so the
 * history list can reuse it. Each row is inflated from item_simple_video and bound to its item's
 * cover, title and id. Taps go to the listener held by BaseListAdapter, which is read only when a
 * row is tapped, so the screen must set it before then.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.entity.SimpleVideoListEntity;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

/**
 * Favorite (or recently played) videos: cover, title and a delete button. A row tap reports
 * "click_item" and the delete button "delete", both with the video id.
 */
public class SimpleVideoListAdapter<T extends SimpleVideoListEntity> extends BaseListAdapter<T> {

    /**
     * videoType is not used by the rows.
     */
    public SimpleVideoListAdapter(Context context, String videoType) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views are
        // looked up by id on every bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItems().get(position);
        ImageLoader.loadImage(context, item.getCover(), holder.itemView.findViewById(R.id.image), R.drawable.item_default_bg);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getTitle());
        // position is captured when the row binds; because BaseListAdapter rebinds every row on
        // any change, after removing row 2 the old row 3 is rebound with position 2.
        holder.itemView.setOnClickListener(v -> listener.onClick(position, "click_item", item.getId()));
        holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> listener.onClick(position, "delete", item.getId()));
    }
}
