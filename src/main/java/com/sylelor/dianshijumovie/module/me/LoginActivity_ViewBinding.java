/*
 * Binds LoginActivity's layout to the activity: it stores btn_check in the btnCheck field and
 * sends clicks on the check, close, Facebook and Google buttons to onViewClicked. The views are
 * kept in fields so unbind can later remove the listeners and clear the activity's reference.
 */
package com.sylelor.dianshijumovie.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the click listener from each view.
   */
  private View viewBtnCheck;

  private View viewBtnClose;

  private View viewBtnFacebookLogin;

  private View viewBtnGoogleLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    viewBtnCheck = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook_login, "method 'onViewClicked'");
    viewBtnFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google_login, "method 'onViewClicked'");
    viewBtnGoogleLogin = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from holding a view from the released layout.
    target.btnCheck = null;

    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnFacebookLogin.setOnClickListener(null);
    viewBtnFacebookLogin = null;
    viewBtnGoogleLogin.setOnClickListener(null);
    viewBtnGoogleLogin = null;
  }
}
