/*
 * Lists hot search entries, each row showing a rank badge and a title, with the badge drawable
 * picked by rank. Rows read their entry from the base adapter's getItems by position. bind fills
 * the row and installs a click handler that passes the entry's title to the shared listener.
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
import com.sylelor.dianshijumovie.entity.HotSearchEntity;

public class HotSearchAdapter extends BaseListAdapter<HotSearchEntity> {

    public HotSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotSearchViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_adapter_hot_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotSearchViewHolder) holder).bind(position);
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

        private void onItemClick(int position, View view) {
            // The listener gets the position and the entry's title as the third argument, with
            // null in the middle slot.
            listener.onClick(position, null, getItems().get(position).getTitle());
        }

        void bind(int position) {
            // The handler captures this position, so each rebind of a reused row replaces it.
            itemView.setOnClickListener(view -> onItemClick(position, view));
            // String.valueOf matters here: setText with an int would be read as a string resource
            // id.
            rank.setText(String.valueOf(getItems().get(position).getRank()));
            title.setText(getItems().get(position).getTitle());
            // Ranks 1, 2 and 3 each get their own dot; every other value, including 0 or
            // negatives, falls to grey. Example: rank 2 selects round_point_origin2.
            switch (getItems().get(position).getRank()) {
                case 1:
                    rank.setBackgroundResource(R.drawable.round_point_red);
                    break;
                case 2:
                    rank.setBackgroundResource(R.drawable.round_point_origin2);
                    break;
                case 3:
                    rank.setBackgroundResource(R.drawable.round_point_origin3);
                    break;
                default:
                    rank.setBackgroundResource(R.drawable.round_point_grey);
                    break;
            }
        }
    }
}
