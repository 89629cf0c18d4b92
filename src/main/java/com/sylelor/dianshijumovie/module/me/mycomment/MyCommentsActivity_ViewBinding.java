/*
 * Binds MyCommentsActivity's view fields to required views under the given root and sets them back
 * to null in unbind. A lookup fails, naming the field, when its view is missing or has another
 * type. Unlike the notice screen's binding, it attaches no click handlers; the activity sets its
 * own listeners. A second unbind throws because target is already cleared.
 */
package com.sylelor.dianshijumovie.module.me.mycomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class MyCommentsActivity_ViewBinding implements Unbinder {
  private MyCommentsActivity target;

  @UiThread
  public MyCommentsActivity_ViewBinding(MyCommentsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvList'", RecyclerView.class);
    // The empty layout field is a plain View, so any view type is accepted here.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClear = null;
    target.btn_back = null;
    target.mRvList = null;
    target.mEmptyLayout = null;
  }
}
