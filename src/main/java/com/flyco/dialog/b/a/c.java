package com.flyco.dialog.b.a;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

/**
 * 带动画的基类Dialog
 */
public abstract class c<T extends c<T>> extends a_2<T> {

    public c(android.content.Context context) {
        super(context);
    }

    /**
     * Base dialog for entry and exit animations. o is true while the entry Animation runs and p
     * while the exit one runs.
     */
    protected View k;
    protected Animation l;
    protected Animation m;
    protected long n;
    protected boolean o = false;
    protected boolean p = false;
    protected int q;
    protected int r;
    protected int s;
    protected int t_2;

    private com.flyco.a.a_2 u;
    private com.flyco.a.a_2 v;

    protected void f(){
        if (l != null) {

            // n is shared by the entry Animation and the animator on k.
            l.setDuration(n);
            l.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    o = true;
                }

                public void onAnimationEnd(Animation animation) {
                    // o is cleared only in onAnimationEnd. Until that fires, touches and back stay
                    // blocked.
                    o = false;
                }

                public void onAnimationRepeat(Animation animation) { }
            });

            h.startAnimation(l);
        }

        if (k != null) {
            //for animators
            if (d() != null)
                u = d();

            // u keeps the last non-null value returned by d().
            u.a(n).d(k);
        }
    }

    protected void g(){
        if (m != null) {
            m.setDuration(n);
            m.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    p = true;
                }

                public void onAnimationEnd(Animation animation) {
                    p = false;
                    // c() runs only after the exit animation ends.
                    c();
                }

                public void onAnimationRepeat(Animation animation) { }
            });

            h.startAnimation(m);
        } else {
            // With no exit Animation, c() runs at once, but the animator on k below still starts.
            c();
        }

        if (k != null) {
            //for animators
            if (e() != null)
                v = e();

            v.a(n).d(k);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is consumed while either animation runs.
        if (p || o){
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while either animation runs.
        if (p || o) {
            return;
        }

        super.onBackPressed();
    }

    protected abstract com.flyco.a.a_2 d();

    protected abstract com.flyco.a.a_2 e();
}
