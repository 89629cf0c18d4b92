/*
 * Forwards messages to android.util.Log only while the static enabled flag is true, and it starts
 * false. The one-argument forms use a fixed tag.
 */
package com.sylelor.dianshijumovie.util;

import android.util.Log;

/**
 * Log打印工具类
 */
public class LogUtils {

    public static boolean enabled;

    public static void debug(String text) {
        if (enabled) Log.d("LogTAG2", text);
    }

    public static void error(String text) {
        if (enabled) Log.e("LogTAG2", text);
    }

    public static void debug(String tag, String text) {
        if (enabled) Log.d(tag, text);
    }

    public static void error(String tag, String text) {
        if (enabled) Log.e(tag, text);
    }

}
