/*
 * Base RecyclerView adapter holding the item list, a context and one ItemClickListener. Each
 * change to the list is followed by notifyDataSetChanged, so every visible row rebinds. The
 * getters, setters and listener setters come in pairs or triples that do the same thing.
 */
package com.sylelor.dianshijumovie.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sylelor.dianshijumovie.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Rows report clicks to listener. Every change
 * redraws all rows, so positions captured at bind time stay current.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected ItemClickListener listener;
    /**
     * The list handed to setItems is kept, not copied.
     */
    private List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as empty.
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    public void setItems(List<T> items) {
        // The list is stored by reference, so later edits to the caller's list show on the next
        // rebind, and addItems writes into the caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void addItems(List<T> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Puts the item first.
     */
    public void addItem(T item) {
        // The item goes in at index 0 and every existing item shifts down one: adding A and then B
        // shows B, A.
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // List.remove throws IndexOutOfBoundsException for a position outside 0 to size-1.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemActionListener(ItemClickListener listener) {
        // All three listener setters write the same field, so the last one called wins.
        this.listener = listener;
    }

    public void setOnTabClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
