/*
 * Binds ComplaintStatementActivity's title and clear-button fields to their views by id and clears
 * them in unbind(); no click listeners are attached here, so unbinding only nulls the two fields.
 */
package com.sylelor.dianshijumovie.module.me.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class ComplaintStatementActivity_ViewBinding implements Unbinder {
  private ComplaintStatementActivity target;

  @UiThread
  public ComplaintStatementActivity_ViewBinding(ComplaintStatementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintStatementActivity target = this.target;
    // A second unbind() throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClear = null;
  }
}
