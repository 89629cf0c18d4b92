/*
 * Binds the settings screen's views to SettingActivity and routes their clicks. The constructor
 * looks up each required view by id in the inflated source, stores five of them in the activity's
 * fields, and gives eight clickable views a DebouncingOnClickListener that forwards to the
 * activity's single onViewClicked method, which must tell the buttons apart by view id. The
 * clickable views are also kept here so unbind can detach their listeners. unbind must run at most
 * once and only after the constructor, since it nulls the target first and throws on a second
 * call.
 */
package com.sylelor.dianshijumovie.module.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this null is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each View field below is kept only so unbind can clear its click listener; apart from
   * btn_logout, these views have no matching field on the activity.
   */
  private View btnLogoutView;

  private View btnPersonalView;

  private View btnPushView;

  private View btnClearCacheView;

  private View btnRateView;

  private View btnPrivacyView;

  private View btnAboutView;

  private View btnBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so the layout must contain every one of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.mCache = Utils.findRequiredViewAsType(source, R.id.text_cache, "field 'mCache'", TextView.class);
    // The description string is used only in the exception message when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
    btnLogoutView = view;
    // Debouncing drops a repeat click that follows too quickly, so a double tap on logout reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'mPushSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_personal, "method 'onViewClicked'");
    btnPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "method 'onViewClicked'");
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "method 'onViewClicked'");
    btnClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onViewClicked'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onViewClicked'");
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    SettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails fast instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClear = null;
    target.mCache = null;
    target.btn_logout = null;
    target.mPushSwitch = null;

    // Listeners are removed because each anonymous listener holds the activity; left in place,
    // they would keep it reachable from its views.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnPersonalView.setOnClickListener(null);
    btnPersonalView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    btnClearCacheView.setOnClickListener(null);
    btnClearCacheView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
