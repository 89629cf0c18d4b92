/*
 * Binds SearchMainFragment's search_text view so a debounced click calls onViewClicked. The view
 * is kept in searchText so unbind can remove that listener.
 */
package com.sylelor.dianshijumovie.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class SearchMainFragment_ViewBinding implements Unbinder {
    private SearchMainFragment target;

    private View searchText;

    @UiThread
    public SearchMainFragment_ViewBinding(final SearchMainFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_text, "method 'onViewClicked'");
        searchText = view;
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
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        searchText.setOnClickListener(null);
        searchText = null;
    }
}
