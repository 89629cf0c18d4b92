/*
 * Binds CategoryListFragment's list, progress bar, empty view and refresh layout from the source
 * view for Butter Knife. Each lookup fails when the id is absent, and the three typed lookups also
 * fail on the wrong class. unbind nulls these fields and may be called once.
 */
package com.sylelor.dianshijumovie.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // The field is named mEmptyview but bound to the mEmptyLayout id, as a plain View.
    target.mEmptyview = Utils.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyview'");
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    // Calling unbind twice throws, since the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mProgressBar = null;
    target.mEmptyview = null;
    target.mSwipeRefresh = null;
  }
}
