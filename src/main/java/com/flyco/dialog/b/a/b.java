package com.flyco.dialog.b.a;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Dialog that fills the window and sits on the bottom edge. Touch and back blocking during
 * animations comes from c.
 */
public abstract class b<T extends b<T>> extends c<T> {

    public b(android.content.Context context) {
        super(context);
    }

    private com.flyco.a.a_2 u;
    private com.flyco.a.a_2 v;

    @Override
    protected void onStart() {
        super.onStart();
        g.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        g.setGravity(Gravity.BOTTOM);
        // Both the content and the window get bottom gravity, so the dialog sits on the bottom
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
        // Padding order is left q, top r, right s, bottom t_2. It is applied again on every
        // onStart.
        g.setPadding(q, r, s, t_2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        f();
    }

    @Override
    public void dismiss() {
        // super.dismiss() is not called here. Closing goes through g(), which calls c() at once or
        // after the exit animation ends.
        g();
    }

    @Override
    protected com.flyco.a.a_2 d() {
        // Created on first use and reused for every later show.
        if (u == null)
            u = new a_2();
        return u;
    }

    @Override
    protected com.flyco.a.a_2 e() {
        // Created on first use and reused for every later dismiss.
        if (v == null)
            v = new b_2();
        return v;
    }

    private class b_2 extends com.flyco.a.a_2 {

        @Override
        public void a(View view) {
            // Grows from 90% to full size, for example 200px to 200px from 180px.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1);
            b.playTogether(anim1, anim2);
        }
    }

    private class a_2 extends com.flyco.a.a_2 {

        @Override
        public void a(View view) {
            // Shrinks from full size to 90%, for example 200px to 180px.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.9f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.9f);
            b.playTogether(anim1, anim2);
        }
    }
}
