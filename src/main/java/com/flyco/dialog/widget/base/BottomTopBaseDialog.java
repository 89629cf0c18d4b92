/*
 * Adds guarded entry and exit effects to the dialog: an optional view Animation on contentView and
 * an optional animator set on animateView, both timed by innerAnimDuration. Subclasses call
 * obtainShowAnim when the dialog appears and obtainDismissAnim to close it. The Animation
 * listeners set two flags, and while either is true dispatchTouchEvent and onBackPressed swallow
 * input. Subclasses supply the animator sets through getWindowInAs and getWindowOutAs.
 */
package com.flyco.dialog.widget.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.flyco.animation.BaseAnimatorSet;

/**
 * 带动画的基类Dialog
 */
public abstract class BottomTopBaseDialog<T extends BottomTopBaseDialog<T>> extends BaseDialog<T> {

    public BottomTopBaseDialog(android.content.Context context) {
        super(context);
    }

    /**
     * Base dialog for entry and exit animations. isInnerShowAnim is true while the entry Animation
     * runs and isInnerDismissAnim while the exit one runs.
     */
    protected View animateView;
    /**
     * Optional Animation run on contentView at show; when it is null nothing runs and
     * isInnerShowAnim stays false.
     */
    protected Animation innerShowAnim;
    /**
     * Optional Animation run on contentView at dismiss; when it is null the dialog closes at once.
     */
    protected Animation innerDismissAnim;
    /**
     * Duration in milliseconds for both Animations and both animator sets. It stays 0 unless a
     * subclass assigns it, and BaseAnimatorSet applies that 0, since 0 passes its duration >= 0
     * check.
     */
    protected long innerAnimDuration;
    protected boolean isInnerShowAnim = false;
    protected boolean isInnerDismissAnim = false;
    /**
     * Padding for topLayout, applied by BottomBaseDialog.onStart; all four values default to 0, so
     * contentView then reaches the screen edges.
     */
    protected int left;
    protected int top;
    protected int right;
    protected int bottom;

    private BaseAnimatorSet windowInAs;
    private BaseAnimatorSet windowOutAs;

    /**
     * BottomBaseDialog calls this on every attach. setAnimationListener replaces any earlier
     * listener, so repeated shows never stack listeners.
     */
    protected void obtainShowAnim(){
        if (innerShowAnim != null) {

            // innerAnimDuration is shared by the entry Animation and the animator on animateView.
            innerShowAnim.setDuration(innerAnimDuration);
            innerShowAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    isInnerShowAnim = true;
                }

                public void onAnimationEnd(Animation animation) {
                    // isInnerShowAnim is cleared only in onAnimationEnd. Until that fires, touches
                    // and back stay blocked.
                    isInnerShowAnim = false;
                }

                public void onAnimationRepeat(Animation animation) { }
            });

            contentView.startAnimation(innerShowAnim);
        }

        // The animator part runs only when a subclass has set animateView; otherwise no animator
        // set is fetched.
        if (animateView != null) {
            //for animators
            if (getWindowInAs() != null)
                windowInAs = getWindowInAs();

            // windowInAs keeps the last non-null value returned by getWindowInAs().
            windowInAs.duration(innerAnimDuration).playOn(animateView);
        }
    }

    /**
     * BottomBaseDialog.dismiss calls this in place of Dialog.dismiss, so every close of that
     * dialog passes through here.
     */
    protected void obtainDismissAnim(){
        if (innerDismissAnim != null) {
            innerDismissAnim.setDuration(innerAnimDuration);
            innerDismissAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    isInnerDismissAnim = true;
                }

                public void onAnimationEnd(Animation animation) {
                    // The flag is cleared before superDismiss, so a dialog shown again starts with
                    // input unblocked.
                    isInnerDismissAnim = false;
                    // superDismiss() runs only after the exit animation ends.
                    superDismiss();
                }

                public void onAnimationRepeat(Animation animation) { }
            });

            contentView.startAnimation(innerDismissAnim);
        } else {
            // With no exit Animation, superDismiss() runs at once, but the animator on animateView
            // below still starts.
            superDismiss();
        }

        if (animateView != null) {
            //for animators
            if (getWindowOutAs() != null)
                windowOutAs = getWindowOutAs();

            windowOutAs.duration(innerAnimDuration).playOn(animateView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is consumed while either animation runs.
        if (isInnerDismissAnim || isInnerShowAnim){
            // Returning true marks the event as handled, so no view inside the dialog receives it.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while either animation runs.
        if (isInnerDismissAnim || isInnerShowAnim) {
            // Skipping super means Dialog.onBackPressed, which would cancel and so dismiss the
            // dialog, is never reached during an animation.
            return;
        }

        super.onBackPressed();
    }

    /**
     * Animator set played on animateView when the dialog shows; BottomBaseDialog returns one
     * cached instance.
     */
    protected abstract BaseAnimatorSet getWindowInAs();

    /**
     * Animator set played on animateView when the dialog closes.
     */
    protected abstract BaseAnimatorSet getWindowOutAs();
}
