/*
 * Connects a hot-search view holder's rank and title fields to the TextViews with matching ids in
 * its row layout. The constructor throws if either view is missing or is not a TextView. unbind
 * nulls both fields and can be called once, since a second call finds no target and throws.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class HotSearchAdapter$HotSearchViewHolder_ViewBinding implements Unbinder {
  private HotSearchAdapter.HotSearchViewHolder target;

  @UiThread
  public HotSearchAdapter$HotSearchViewHolder_ViewBinding(HotSearchAdapter.HotSearchViewHolder target,
      View source) {
    this.target = target;

    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchAdapter.HotSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.title = null;
  }
}
