/*
 * Sets the status bar colour through the Lollipop helper on API 21 and above, or the KitKat helper
 * on API 19 and 20; on older versions it does nothing.
 */
package com.sylelor.dianshijumovie.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

/**
 * 修改状态栏颜色，支持4.4以上版本
 */
public class StatusBarUtils {

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int statusColor) {
        // 5.0及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.apply(activity, statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4及4.4版本以上，5.0以下版本
            StatusBarKitKat.apply(activity, statusColor);
        }
    }
}
