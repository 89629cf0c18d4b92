/*
 * Shows a row of category tabs whose selected state comes from a position-to-flag map. The
 * constructor marks tab 0 selected and every other index below size unselected. bind sets each
 * tab's selected state from the map. Clicking a different tab moves the flag, rebinds all rows and
 * reports the category id to the listener.
 */
package com.sylelor.dianshijumovie.adapter;

import android.annotation.SuppressLint;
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
import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;

import java.util.HashMap;

public class SimpleTabAdapter extends BaseListAdapter<CategoryTypeEntiry> {

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> selectionStates = new HashMap<>();
    private int selectedPosition = 0;
    /**
     * Stays -1 until the first change of tab, and afterwards holds the tab that was selected
     * before the latest click.
     */
    private int previousPosition = -1;

    /**
     * size should cover every tab that will be bound. With size 3 the map becomes {0=true,
     * 1=false, 2=false}, and with size 0 or 1 only key 0 is set.
     */
    public SimpleTabAdapter(Context context, int size) {

        super(context);
        for (int i = 1; i < size; i++) {
            selectionStates.put(i, false);
        }
        selectionStates.put(0, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleTabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_simple_tab, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimpleTabViewHolder holder = (SimpleTabViewHolder) viewHolder;
        holder.bind(position);
    }

    class SimpleTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_text)
        TextView tabText;

        SimpleTabViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {

            tabText.setText(getItems().get(position).getTitle());

            // Unboxes the map value, so this position must already have a key from the constructor
            // or a click. A missing key makes get return null, and unboxing it throws.
            tabText.setSelected(selectionStates.get(position));

            this.itemView.setOnClickListener(view -> onTabClick(position, view));
        }

        private void onTabClick(int position, View view) {

            // A click on the current tab does nothing. Otherwise the previous tab is set to false,
            // the clicked tab to true, all rows rebind, and the listener gets the position with a
            // null action.
            if (position != selectedPosition) {
                previousPosition = selectedPosition;
                selectedPosition = position;
                selectionStates.put(previousPosition, false);
                selectionStates.put(selectedPosition, true);
                notifyDataSetChanged();
                listener.onClick(position, null, getItems().get(position).getId());
            }
        }
    }
}
