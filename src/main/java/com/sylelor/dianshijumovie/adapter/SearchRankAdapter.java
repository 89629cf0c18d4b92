/*
 * Lists hot-search videos, showing each VideoListEntity's rank number and title in a row. The view
 * holder reads the entity once at bind time and hands it to the row's click handler. That handler
 * reports the position, a null action and the video id as a string to the shared listener.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.entity.VideoListEntity;

public class SearchRankAdapter extends BaseListAdapter<VideoListEntity> {

    public SearchRankAdapter(Context context) {

        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's, so that
        // context must not be null.
        return new HotSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_hot_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((HotSearchViewHolder) viewHolder).bind(position);
    }


    class HotSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank)
        TextView rank;
        @BindView(R.id.title)
        TextView title;

        HotSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            VideoListEntity entity = getItems().get(position);
            this.itemView.setOnClickListener(view -> this.onItemClick(position, entity, view));
            // Appending "" produces a String, so setText shows the value itself. For an int this
            // also avoids the overload that treats the number as a resource id.
            rank.setText(entity.getMyRank() + "");
            title.setText(entity.getTitle());
        }

        private void onItemClick(int position, VideoListEntity entity, View view) {
            // The action argument is always null here, and the id travels as text in the third
            // argument.
            listener.onClick(position, null, entity.getId() + "");
        }

    }
}
