/*
 * Connects ComplaintActivity's annotated fields and click methods to views in a layout, and
 * disconnects them again. The constructor looks up each required view by id and stores it in the
 * activity's fields. It then attaches debouncing click listeners that send the reason rows and the
 * statement link to onViewClicked(), and the submit and back buttons to onViewClick(). Every view
 * that gets a listener is also kept here so unbind() can detach it; unbind() may run only once,
 * and afterwards all of the activity's view fields are null.
 */
package com.sylelor.dianshijumovie.module.me.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which also marks the binding as used up.
   */
  private ComplaintActivity target;

  /**
   * Views kept only so unbind() can remove the listeners it attached; the mark images and text
   * views are not kept because they get no listener.
   */
  private View nextStepView;

  private View statementView;

  private View violentView;

  private View pornView;

  private View politicalView;

  private View slanderView;

  private View infringementView;

  private View videoProblemView;

  private View otherReasonView;

  private View backView;

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into a field if it has one, saved
    // for unbinding and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    // The submit button is both a field and a click target, so it is found once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.complaint_next_step, "field 'btnNextStep' and method 'onViewClick'");
    target.btnNextStep = Utils.castView(view, R.id.complaint_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled; the activity's submit handler adds its own throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.complaintText = Utils.findRequiredViewAsType(source, R.id.edittext_complaint, "field 'complaintText'", EditText.class);
    target.btnComplaintViolent = Utils.findRequiredViewAsType(source, R.id.btn_complaint_violent, "field 'btnComplaintViolent'", ImageView.class);
    target.btnComplaintPorn = Utils.findRequiredViewAsType(source, R.id.btn_complaint_porn, "field 'btnComplaintPorn'", ImageView.class);
    target.btnComplaintPolitical = Utils.findRequiredViewAsType(source, R.id.btn_complaint_political, "field 'btnComplaintPolitical'", ImageView.class);
    target.btnComplaintSlander = Utils.findRequiredViewAsType(source, R.id.btn_complaint_slander, "field 'btnComplaintSlander'", ImageView.class);
    target.btnComplaintInfringement = Utils.findRequiredViewAsType(source, R.id.btn_complaint_infringement, "field 'btnComplaintInfringement'", ImageView.class);
    target.btnComplaintVideoProblem = Utils.findRequiredViewAsType(source, R.id.btn_complaint_video_problem, "field 'btnComplaintVideoProblem'", ImageView.class);
    target.btnComplaintOtherReason = Utils.findRequiredViewAsType(source, R.id.btn_complaint_other_reason, "field 'btnComplaintOtherReason'", ImageView.class);
    // The statement link and the seven reason rows have no field on the activity, only a click
    // method, so they are found but never cast.
    view = Utils.findRequiredView(source, R.id.complaint_statement, "method 'onViewClicked'");
    statementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reason rows are separate from the btn_complaint_* mark images bound above: the rows receive
    // taps, and the images only show which reason is selected.
    view = Utils.findRequiredView(source, R.id.complaint_violent, "method 'onViewClicked'");
    violentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_porn, "method 'onViewClicked'");
    pornView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_political, "method 'onViewClicked'");
    politicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_slander, "method 'onViewClicked'");
    slanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_infringement, "method 'onViewClicked'");
    infringementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_video_problem, "method 'onViewClicked'");
    videoProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_other_reason, "method 'onViewClicked'");
    otherReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back goes to onViewClick(), the same method as submit, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and clearing it first makes a second call fail with IllegalStateException
    // instead of repeating the work.
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; any later use of
    // them meets null.
    target.toolbar = null;
    target.btnClear = null;
    target.mProgressBar = null;
    target.textNum = null;
    target.btnNextStep = null;
    target.complaintText = null;
    target.btnComplaintViolent = null;
    target.btnComplaintPorn = null;
    target.btnComplaintPolitical = null;
    target.btnComplaintSlander = null;
    target.btnComplaintInfringement = null;
    target.btnComplaintVideoProblem = null;
    target.btnComplaintOtherReason = null;

    // Each listener is removed before its stored view is dropped, so the view no longer refers
    // back to the activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    statementView.setOnClickListener(null);
    statementView = null;
    violentView.setOnClickListener(null);
    violentView = null;
    pornView.setOnClickListener(null);
    pornView = null;
    politicalView.setOnClickListener(null);
    politicalView = null;
    slanderView.setOnClickListener(null);
    slanderView = null;
    infringementView.setOnClickListener(null);
    infringementView = null;
    videoProblemView.setOnClickListener(null);
    videoProblemView = null;
    otherReasonView.setOnClickListener(null);
    otherReasonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
