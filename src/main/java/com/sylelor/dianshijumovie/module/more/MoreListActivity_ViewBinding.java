/*
 * Binds the list layout's views to MoreListActivity. The RecyclerView, title and clear button go
 * into its fields, and btn_back gets a debounced listener that calls onViewClicked. unbind clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.sylelor.dianshijumovie.module.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class MoreListActivity_ViewBinding implements Unbinder {
  private MoreListActivity target;

  /**
   * Kept only so unbind can detach the back button's listener, which holds the activity.
   */
  private View btnBackView;

  @UiThread
  public MoreListActivity_ViewBinding(final MoreListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreListActivity target = this.target;
    // target is cleared first, so a repeat call is rejected rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.toolbar = null;
    target.btnClear = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
