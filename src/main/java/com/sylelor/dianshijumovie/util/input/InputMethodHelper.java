/*
 * Makes the window resize for the keyboard. setSoftInputMode replaces the whole mode, so the state
 * part falls back to unspecified, and the setting holds until changed again.
 */
package com.sylelor.dianshijumovie.util.input;

import android.app.Activity;
import android.view.WindowManager;

public class InputMethodHelper {

    /**
     * Called once the soft keyboard is up: the window is resized above the keyboard, so views at
     * the bottom of the layout sit right on top of it.
     */
    public static void onSoftInputShown(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
