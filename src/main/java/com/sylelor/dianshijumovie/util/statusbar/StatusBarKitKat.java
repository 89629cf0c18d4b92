/*
 * Tints the status bar on KitKat, where the window cannot colour it itself, by adding a plain
 * coloured view at the top of the decor view.
 */
package com.sylelor.dianshijumovie.util.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 4.4: the status bar is made translucent and a view of its height and the given color is laid
 * under it; the content keeps clear of it through fitsSystemWindows.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class StatusBarKitKat {

    static void apply(Activity activity, int statusColor) {
        // The translucent flag lets the window draw under the status bar, so the added view shows
        // through it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The system's own status bar height dimension; if it were not found, the id would be 0
        // and getDimensionPixelSize would throw.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        View statusBar = new View(activity);
        statusBar.setBackgroundColor(statusColor);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(resourceId)));
        // The first child of the content frame is the activity's root view. fitsSystemWindows pads
        // it by the bar's height, so it is not hidden under the tint view.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }
}
