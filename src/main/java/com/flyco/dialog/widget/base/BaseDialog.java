/*
 * Full-screen, untitled dialog whose visible part is a view built by the subclass. onCreate
 * prepares the window, gets contentView from onCreateView, wraps it in topLayout, then calls
 * setUiBeforShow so the subclass can fill views that now exist. When the window attaches, the
 * optional animation set through showAnim plays on contentView. superDismiss lets subclasses that
 * override dismiss still reach Dialog.dismiss.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Dialog base under BottomTopBaseDialog. The window fills the screen with a transparent
 * background; topLayout is the full-size vertical row that holds contentView, the view the
 * subclass builds in onCreateView(). setUiBeforShow() runs once contentView exists.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected LinearLayout topLayout;
    protected View contentView;

    private BaseAnimatorSet showAnim;

    protected BaseDialog(Context context) {
        super(context);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background leaves only contentView visible over the window area.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        contentView = onCreateView();
        topLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(topLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window is stretched to the whole screen, so topLayout, and any gravity a subclass
        // sets on it, spans the full screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setUiBeforShow();
    }

    /** Plays the show animation, if one was given, on contentView. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showAnim != null)
            showAnim.playOn(contentView);
    }

    /** Sets the show animation; null means none. */
    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        // The unchecked cast holds as long as each subclass passes itself as T, so calls can chain
        // on into the subclass's own setters.
        return (T) this;
    }

    /** The plain dismiss, without any exit animation. */
    public void superDismiss() {
        super.dismiss();
    }
}
