/*
 * Connects RecommendMainFragment to its layout. The constructor looks up six views by id, stores
 * them in the fragment's fields, and routes clicks on search_text to onViewClicked; unbind nulls
 * those fields and removes the click listener. The fragment's null checks on mSwipeRefresh and
 * mContentBanner guard against replies that arrive after unbind has cleared them.
 */
package com.sylelor.dianshijumovie.module.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sylelor.dianshijumovie.R;

public class RecommendMainFragment_ViewBinding implements Unbinder {
    private RecommendMainFragment target;

    private View searchTextView;

    @UiThread
    public RecommendMainFragment_ViewBinding(final RecommendMainFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from source or the view has another type, so
        // layout ids and field types must match.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.search_tool = Utils.findRequiredViewAsType(source, R.id.search_tool, "field 'search_tool'", RelativeLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.banner_container2, "field 'mContainer'", LinearLayout.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        // The view is kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.search_text, "method 'onViewClicked'");
        searchTextView = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendMainFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mContentBanner = null;
        target.scrollView = null;
        target.search_tool = null;
        target.mContainer = null;
        target.mSwipeRefresh = null;

        searchTextView.setOnClickListener(null);
        searchTextView = null;
    }
}
