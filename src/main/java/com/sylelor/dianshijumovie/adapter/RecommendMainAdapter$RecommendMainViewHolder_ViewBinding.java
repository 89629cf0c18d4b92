/*
 * Connects a recommendation row holder to its heading and "more" TextViews, its nested
 * RecyclerView and its divider view, each found by id in the row layout. The constructor throws if
 * a view is missing or has the wrong type. unbind nulls all four fields and works only once, since
 * a second call finds no target and throws.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class RecommendMainAdapter$RecommendMainViewHolder_ViewBinding implements Unbinder {
  private RecommendMainAdapter.RecommendMainViewHolder target;

  @UiThread
  public RecommendMainAdapter$RecommendMainViewHolder_ViewBinding(RecommendMainAdapter.RecommendMainViewHolder target,
      View source) {
    this.target = target;

    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The divider is looked up as a plain View, so any view type with that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.line_long_size, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMainAdapter.RecommendMainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headline = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.divider = null;
  }
}
