/*
 * Binds CategoryAllFragment's view fields for Butter Knife. The constructor looks up each id in
 * the source view and assigns it to the matching fragment field; findRequiredViewAsType fails when
 * a view is absent or of another type. unbind sets the same fields back to null and can run only
 * once per binding.
 */
package com.sylelor.dianshijumovie.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class CategoryAllFragment_ViewBinding implements Unbinder {
  private CategoryAllFragment target;

  @UiThread
  public CategoryAllFragment_ViewBinding(CategoryAllFragment target, View source) {
    this.target = target;

    target.stateRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_state, "field 'stateRecyclerView'", RecyclerView.class);
    target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_country, "field 'countryRecyclerView'", RecyclerView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'typeRecyclerView'", RecyclerView.class);
    target.yearRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_year, "field 'yearRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // Bound as a plain View, so there is no type check, only the presence check.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAllFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding keeps no reference to the
    // fragment.
    this.target = null;

    target.stateRecyclerView = null;
    target.countryRecyclerView = null;
    target.typeRecyclerView = null;
    target.yearRecyclerView = null;
    target.recyclerView = null;
    target.mProgressBar = null;
    target.mEmptyLayout = null;
    target.mAppBarLayout = null;
  }
}
