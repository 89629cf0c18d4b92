/*
 * Connects the single tab text view of a search tab row to its view holder and nulls it again on
 * unbind.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class SimpleSearchTabAdapter$SimpleTabViewHolder_ViewBinding implements Unbinder {
  private SimpleSearchTabAdapter.SimpleTabViewHolder target;

  @UiThread
  public SimpleSearchTabAdapter$SimpleTabViewHolder_ViewBinding(
      SimpleSearchTabAdapter.SimpleTabViewHolder target, View source) {
    this.target = target;

    target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleSearchTabAdapter.SimpleTabViewHolder target = this.target;
    // The reference is cleared first, so a repeated unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabText = null;
  }
}
