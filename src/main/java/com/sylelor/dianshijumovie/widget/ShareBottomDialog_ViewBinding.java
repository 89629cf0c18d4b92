/*
 * Connects the seven buttons of ShareBottomDialog's layout to its onViewClicked method and
 * disconnects them on unbind. The constructor looks up each button by id, throwing if one is
 * missing. It keeps a reference to each button and installs a DebouncingOnClickListener that
 * passes the clicked view on. unbind removes every listener and drops the references, so it can
 * run only once.
 */
package com.sylelor.dianshijumovie.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class ShareBottomDialog_ViewBinding implements Unbinder {
  private ShareBottomDialog target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View facebookButton;

  private View lineButton;

  private View messageButton;

  private View twitterButton;

  private View copyButton;

  private View complaintButton;

  private View cancelButton;

  @UiThread
  public ShareBottomDialog_ViewBinding(final ShareBottomDialog target, View source) {
    this.target = target;

    View view;
    // The description string is what the thrown error names if the id is not found in the inflated
    // view.
    view = Utils.findRequiredView(source, R.id.btn_share_facebook, "method 'onViewClicked'");
    facebookButton = view;
    // DebouncingOnClickListener filters out repeated taps arriving in quick succession before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_Line, "method 'onViewClicked'");
    lineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_message, "method 'onViewClicked'");
    messageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_twitter, "method 'onViewClicked'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    copyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complaint, "method 'onViewClicked'");
    complaintButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind, which would otherwise hit the nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener breaks the link from the view back to the dialog, so the views no
    // longer call into it after unbind.
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    lineButton.setOnClickListener(null);
    lineButton = null;
    messageButton.setOnClickListener(null);
    messageButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    copyButton.setOnClickListener(null);
    copyButton = null;
    complaintButton.setOnClickListener(null);
    complaintButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
