/*
 * Dialog that docks its content to the bottom of the screen and uses the guarded entry and exit
 * effects of BottomTopBaseDialog. onStart sets topLayout's params, gravity and padding each time
 * the dialog starts. onAttachedToWindow starts the show effects through obtainShowAnim. dismiss
 * hands off to obtainDismissAnim, which ends in superDismiss. The animator sets for animateView
 * are built once, on first use: on show they scale animateView from full size down to 90%, and on
 * dismiss they scale it back.
 */
package com.flyco.dialog.widget.base;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Dialog that fills the window and sits on the bottom edge. Touch and back blocking during
 * animations comes from BottomTopBaseDialog.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BottomTopBaseDialog<T> {

    public BottomBaseDialog(android.content.Context context) {
        super(context);
    }

    private BaseAnimatorSet windowInAs;
    private BaseAnimatorSet windowOutAs;

    @Override
    protected void onStart() {
        // super.onStart runs first. topLayout already exists at this point because Dialog runs
        // onCreate before the first onStart.
        super.onStart();
        // The content parent that holds topLayout is a FrameLayout, so FrameLayout params are
        // used; filling the whole window lets bottom gravity push contentView down.
        topLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topLayout.setGravity(Gravity.BOTTOM);
        // Both the content and the window get bottom gravity, so the dialog sits on the bottom
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
        // The padding is applied again on every onStart.
        topLayout.setPadding(left, top, right, bottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs after super, so BaseDialog's showAnim starts on contentView first, followed by
        // the inner Animation and the animateView set.
        obtainShowAnim();
    }

    @Override
    public void dismiss() {
        // super.dismiss() is not called here. Closing goes through obtainDismissAnim(), which calls
        // superDismiss() at once or after the exit animation ends.
        obtainDismissAnim();
    }

    @Override
    protected BaseAnimatorSet getWindowInAs() {
        // Created on first use and reused for every later show.
        if (windowInAs == null)
            windowInAs = new WindowInAs();
        return windowInAs;
    }

    @Override
    protected BaseAnimatorSet getWindowOutAs() {
        // Created on first use and reused for every later dismiss.
        if (windowOutAs == null)
            windowOutAs = new WindowOutAs();
        return windowOutAs;
    }

    /**
     * Returned by getWindowOutAs, so it plays on animateView during dismiss and undoes the scaling
     * that WindowInAs applied.
     */
    private class WindowOutAs extends BaseAnimatorSet {

        @Override
        public void setAnimation(View view) {
            // Grows from 90% to full size, for example 200px to 200px from 180px.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1);
            animatorSet.playTogether(anim1, anim2);
        }
    }

    /**
     * Returned by getWindowInAs, so it plays on animateView each time the dialog attaches.
     */
    private class WindowInAs extends BaseAnimatorSet {

        @Override
        public void setAnimation(View view) {
            // Shrinks from full size to 90%, for example 200px to 180px.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.9f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.9f);
            animatorSet.playTogether(anim1, anim2);
        }
    }
}
