/*
 * Shows category tabs for search, colouring the selected tab blue and the rest black. Selection is
 * kept in a position-to-flag map together with the current and previous positions. A tab click
 * moves the true flag, redraws every row and tells the listener the new position and the category
 * id. The map starts empty, so no tab is drawn as selected before the first click.
 */
package com.sylelor.dianshijumovie.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import java.util.HashMap;

public class SimpleSearchTabAdapter extends BaseListAdapter<CategoryTypeEntiry> {

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> selectionStates = new HashMap<>();
    /**
     * Defaults to 0, so a first click on tab 0 is ignored and the listener is not called.
     */
    private int selectedPosition;
    private int previousPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleTabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_search_tab, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimpleTabViewHolder holder = (SimpleTabViewHolder) viewHolder;
        holder.bind(position);
    }

    /**
     * Protected, so only this package or a subclass can create one. It passes a null context to
     * the base adapter, and the view holders inflate with the parent view's context instead.
     */
    protected SimpleSearchTabAdapter() {

        super(null);
    }

    class SimpleTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_text)
        TextView tabText;

        SimpleTabViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {

            // A position with no entry in selectionStates is drawn as not selected.
            tabText.setText(getItems().get(position).getTitle());

            // Comparing against Boolean.TRUE avoids unboxing the null returned for a missing key.
            if (Boolean.TRUE.equals(selectionStates.get(position))) {
                tabText.setTextColor(0xff2697F7);
            } else {
                tabText.setTextColor(Color.BLACK);
            }

            this.itemView.setOnClickListener(view -> onTabClick(position, view));
        }

        private void onTabClick(int position, View view) {

            // A click on the already selected tab is ignored. Otherwise the old position is set to
            // false and the new one to true; for example 0→3 leaves {0=false, 3=true}, and then
            // every row rebinds.
            if (position != selectedPosition) {
                previousPosition = selectedPosition;
                selectedPosition = position;
                selectionStates.put(previousPosition, false);
                selectionStates.put(selectedPosition, true);
                notifyDataSetChanged();
                // Called after the redraw is requested, with a null action and the category id.
                listener.onClick(position, null, getItems().get(position).getId());
            }
        }
    }
}
