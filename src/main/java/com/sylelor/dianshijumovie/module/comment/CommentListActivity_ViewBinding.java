/*
 * Binds the seven views that CommentListActivity uses, namely the list, body frame, tip view,
 * collapsed bar, edit text, send icon and edit row, onto its fields by id, and releases them
 * again. The constructor fills every field from the source view, and each lookup is required, so a
 * layout lacking any of these ids fails during binding. unbind nulls all seven fields and drops
 * the activity reference, so it can run once only.
 */
package com.sylelor.dianshijumovie.module.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.widget.MRelativeLayout;
import com.sylelor.dianshijumovie.widget.TipView;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type against the given class, and the quoted field name
    // goes into the error raised when the id is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'recyclerView'", RecyclerView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", FrameLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tipview, "field 'mTipView'", TipView.class);
    target.body_edit = Utils.findRequiredViewAsType(source, R.id.body_edit, "field 'body_edit'", MRelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bodyLayout = null;
    target.mTipView = null;
    target.body_edit = null;
    target.editText = null;
    target.sendIv = null;
    target.edittextbody = null;
  }
}
