/*
 * Shows saved search terms as a RecyclerView list, one row per SearchHistoryEntity held by
 * BaseListAdapter. Each row is inflated from its layout and bound through ButterKnife. On bind it
 * gets click handlers for the whole row and for its close icon. Both handlers report to the shared
 * listener with the row position, an action string ("search" or "delete") and the entry's text.
 * Acting on that click is left to the listener.
 */
package com.sylelor.dianshijumovie.adapter;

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
import com.sylelor.dianshijumovie.entity.SearchHistoryEntity;

public class SearchHistoryAdapter extends BaseListAdapter<SearchHistoryEntity> {

    public SearchHistoryAdapter(Context context) {

        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchHistoryViewHolder holder = (SearchHistoryViewHolder) viewHolder;

        holder.bind(position);

    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_text)
        TextView historyText;
        @BindView(R.id.btn_close)
        ImageView btnClose;

        SearchHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {
            // The position is captured when the row is bound. Each handler reads the entry at that
            // index from getItems() at click time.
            this.btnClose.setOnClickListener(view -> this.onDeleteClick(position, view));
            this.itemView.setOnClickListener(view -> this.onSearchClick(position, view));
            this.historyText.setText(getItems().get(position).getText());
        }

        private void onDeleteClick(int position, View view) {
            // The third argument is the entry's text, not an id, so the listener has to identify
            // the term by its text.
            listener.onClick(position, "delete", getItems().get(position).getText());
        }

        private void onSearchClick(int position, View view) {
            listener.onClick(position, "search", getItems().get(position).getText());
        }
    }

}
