package com.sylelor.dianshijumovie.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.widget.CircleImageView;
import com.sylelor.dianshijumovie.widget.TipView;

public class MeMainFragment_ViewBinding implements Unbinder {
  private MeMainFragment target;

  /**
   * These references exist only so unbind can remove each listener; the fragment never sees them.
   */
  private View viewBtnLogin;

  private View viewBtnMyFavorite;

  private View viewBtnMyComment;

  private View viewBtnMyMessage;

  private View viewBtnRecentPlay;

  private View viewBtnFeedback;

  private View viewBtnAddDrama;

  private View viewIvSearch;

  private View viewBtnSetting;

  private View viewBtnCopyright;

  @UiThread
  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that renames or retypes these views fails at bind time.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tipview = Utils.findRequiredViewAsType(source, R.id.tipview, "field 'tipview'", TipView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // Each of these listeners passes the clicked View, so one handler serves all eight and must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_favorite, "method 'onViewClicked'");
    viewBtnMyFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_comment, "method 'onViewClicked'");
    viewBtnMyComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_message, "method 'onViewClicked'");
    viewBtnMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recent_play, "method 'onViewClicked'");
    viewBtnRecentPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    viewBtnFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_adddrama, "method 'onViewClicked'");
    viewBtnAddDrama = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two views go to onViewClicked2 rather than onViewClicked, so their handling lives
    // in a separate method.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked2'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copyright, "method 'onViewClicked2'");
    viewBtnCopyright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMainFragment target = this.target;
    // Guards against unbinding twice; the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released layout be collected while the fragment
    // object lives on.
    target.avatar = null;
    target.tipview = null;
    target.nickname = null;

    // Each listener is removed before its reference is dropped, since the listener holds the
    // fragment through target.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnMyFavorite.setOnClickListener(null);
    viewBtnMyFavorite = null;
    viewBtnMyComment.setOnClickListener(null);
    viewBtnMyComment = null;
    viewBtnMyMessage.setOnClickListener(null);
    viewBtnMyMessage = null;
    viewBtnRecentPlay.setOnClickListener(null);
    viewBtnRecentPlay = null;
    viewBtnFeedback.setOnClickListener(null);
    viewBtnFeedback = null;
    viewBtnAddDrama.setOnClickListener(null);
    viewBtnAddDrama = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnCopyright.setOnClickListener(null);
    viewBtnCopyright = null;
  }
}
