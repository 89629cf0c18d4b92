/*
 * Connects SearchCommonFragment2 to its inflated layout. The constructor assigns the two
 * RecyclerViews and rl_history by id and fails if a required view is missing. It also routes
 * btn_clear clicks to onViewClicked through a debouncing listener. unbind reverses this by nulling
 * those fields and removing the click listener, and may run only once per binding.
 */
package com.sylelor.dianshijumovie.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class SearchCommonFragment2_ViewBinding implements Unbinder {
    private SearchCommonFragment2 target;

    private View clearButton;

    @UiThread
    public SearchCommonFragment2_ViewBinding(final SearchCommonFragment2 target, View source) {
        this.target = target;

        View view;
        target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'historyRecyclerView'", RecyclerView.class);
        target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recycler_view, "field 'hotRecyclerView'", RecyclerView.class);
        target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
        // The button is kept in clearButton so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        clearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCommonFragment2 target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyRecyclerView = null;
        target.hotRecyclerView = null;
        target.rl_history = null;

        clearButton.setOnClickListener(null);
        clearButton = null;
    }
}
