/*
 * Connects the rank and title text views of a hot-search row to its view holder and disconnects
 * them again. The constructor looks up each view by id in the row. unbind drops the holder
 * reference and then nulls both fields.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class SearchRankAdapter$HotSearchViewHolder_ViewBinding implements Unbinder {
  private SearchRankAdapter.HotSearchViewHolder target;

  @UiThread
  public SearchRankAdapter$HotSearchViewHolder_ViewBinding(
      SearchRankAdapter.HotSearchViewHolder target, View source) {
    this.target = target;

    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRankAdapter.HotSearchViewHolder target = this.target;
    // The reference is cleared before the fields, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.title = null;
  }
}
