package com.flyco.a;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Animator set base for the dialogs in com.flyco.dialog.b.a. Subclasses put their animators into
 * b inside a(View); d(View) builds a fresh set and plays it on the view.
 */
public abstract class a_2 {

    protected AnimatorSet b = new AnimatorSet();

    /** Negative until a(long) gives a duration; the animators' own durations apply until then. */
    private long duration = -1;

    public abstract void a(View view);

    public a_2 a(long duration) {
        this.duration = duration;
        return this;
    }

    public void d(View view) {
        b = new AnimatorSet();
        a(view);
        if (duration >= 0)
            b.setDuration(duration);
        b.start();
    }
}
