/*
 * Reusable animation recipe: a subclass adds its animators to animatorSet in setAnimation, and
 * playOn rebuilds the set, has the subclass fill it for the given view, applies any duration given
 * through duration(long) and starts it.
 */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Animator set base for the dialogs in com.flyco.dialog.widget.base. Subclasses put their
 * animators into animatorSet inside setAnimation(View); playOn(View) builds a fresh set and plays
 * it on the view.
 */
public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Negative until duration(long) gives one; the animators' own durations apply until then. */
    private long duration = -1;

    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View view) {
        // A new set on every play keeps the animators of an earlier play from being added a second
        // time.
        animatorSet = new AnimatorSet();
        setAnimation(view);
        if (duration >= 0)
            animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
