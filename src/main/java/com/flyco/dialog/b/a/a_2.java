package com.flyco.dialog.b.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Dialog base under c. The window fills the screen with a transparent background; g is the
 * full-size vertical row that holds h, the view the subclass builds in a(). b() runs once h
 * exists.
 */
public abstract class a_2<T extends a_2<T>> extends Dialog {

    protected LinearLayout g;
    protected View h;

    private com.flyco.a.a_2 showAnim;

    protected a_2(Context context) {
        super(context);
    }

    public abstract View a();

    public abstract void b();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        g = new LinearLayout(getContext());
        g.setOrientation(LinearLayout.VERTICAL);
        h = a();
        g.addView(h, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(g, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        b();
    }

    /** Plays the show animation, if one was given, on h. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showAnim != null)
            showAnim.d(h);
    }

    /** Sets the show animation; null means none. */
    @SuppressWarnings("unchecked")
    public T a(com.flyco.a.a_2 anim) {
        showAnim = anim;
        return (T) this;
    }

    /** The plain dismiss, without any exit animation. */
    public void c() {
        super.dismiss();
    }
}
