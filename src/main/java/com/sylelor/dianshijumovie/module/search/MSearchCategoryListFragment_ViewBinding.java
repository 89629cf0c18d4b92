/*
 * Connects MSearchCategoryListFragment's annotated fields to views found under a root view and
 * sends clicks on the three header slots to its onViewClicked. The constructor looks up each view
 * by id and fails if a required one is missing or of another type. It keeps the three clickable
 * views so unbind can detach their listeners. unbind nulls the fragment's view fields and the kept
 * views, and a second call throws.
 */
package com.sylelor.dianshijumovie.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class MSearchCategoryListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null then marks the bindings as already cleared.
   */
  private MSearchCategoryListFragment target;

  private View rlItem1View;

  private View rlItem2View;

  private View rlItem3View;

  @UiThread
  public MSearchCategoryListFragment_ViewBinding(final MSearchCategoryListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.ImageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.ImageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.ImageView3, "field 'mImageView3'", ImageView.class);
    target.TextView1 = Utils.findRequiredViewAsType(source, R.id.TextView1, "field 'TextView1'", TextView.class);
    target.TextView2 = Utils.findRequiredViewAsType(source, R.id.TextView2, "field 'TextView2'", TextView.class);
    target.TextView3 = Utils.findRequiredViewAsType(source, R.id.TextView3, "field 'TextView3'", TextView.class);
    // The slots are both fields and click targets, so each is found untyped, then cast, and the
    // untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_item1, "field 'rl_item1' and method 'onViewClicked'");
    target.rl_item1 = Utils.castView(view, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    rlItem1View = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // so a fast double tap starts the player once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "field 'rl_item2' and method 'onViewClicked'");
    target.rl_item2 = Utils.castView(view, R.id.rl_item2, "field 'rl_item2'", RelativeLayout.class);
    rlItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item3, "field 'rl_item3' and method 'onViewClicked'");
    target.rl_item3 = Utils.castView(view, R.id.rl_item3, "field 'rl_item3'", RelativeLayout.class);
    rlItem3View = view;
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
    MSearchCategoryListFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.TextView1 = null;
    target.TextView2 = null;
    target.TextView3 = null;
    target.rl_item1 = null;
    target.rl_item2 = null;
    target.rl_item3 = null;

    // Removing the listeners releases the anonymous listeners' hold on the fragment from views
    // that may outlive it.
    rlItem1View.setOnClickListener(null);
    rlItem1View = null;
    rlItem2View.setOnClickListener(null);
    rlItem2View = null;
    rlItem3View.setOnClickListener(null);
    rlItem3View = null;
  }
}
