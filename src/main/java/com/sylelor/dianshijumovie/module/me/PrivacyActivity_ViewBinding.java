/*
 * Binds PrivacyActivity's layout to the activity: it fills the title, clear button, WebView and
 * progress bar fields with typed views and sends back-button clicks to onViewClicked. unbind nulls
 * those four fields, removes the back listener and clears target, so it can run only once.
 */
package com.sylelor.dianshijumovie.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View viewBtnBack;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // The view with id title is stored in the field named toolbar, and PrivacyActivity sets its
    // text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.tw_webview = Utils.findRequiredViewAsType(source, R.id.tw_web_view, "field 'tw_webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // onViewClicked takes no argument, so this listener calls it without passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // The first unbind clears target; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClear = null;
    target.tw_webview = null;
    target.mProgressBar = null;

    // Removing the listener drops the last reference it keeps to the activity through target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
